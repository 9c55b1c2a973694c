/*
 * Closes BaseThemeActivity's progress dialog when run; ThemeBroadcastReceiver posts it to the UI
 * thread.
 */
package com.yy.only.base.activity;

final class ThemeRefreshRunnable implements Runnable {
	final ThemeBroadcastReceiver receiver;

	ThemeRefreshRunnable(ThemeBroadcastReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		BaseThemeActivity.dismissProgressDialog(this.receiver.activity);
	}
}
