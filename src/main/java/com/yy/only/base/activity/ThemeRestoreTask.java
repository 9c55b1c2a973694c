/*
 * Runnable that shows the progress dialog on the activity held by a ThemeBroadcastReceiver.
 */
package com.yy.only.base.activity;

final class ThemeRestoreTask implements Runnable {
	final ThemeBroadcastReceiver holder;

	ThemeRestoreTask(final ThemeBroadcastReceiver hdlr) {
		holder = hdlr;
	}

	@Override
	public final void run() {
		BaseThemeActivity.showProgressDialog(holder.activity);
	}
}
