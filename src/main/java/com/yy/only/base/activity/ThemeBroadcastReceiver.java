/*
 * Reacts to two broadcast actions for BaseThemeActivity. On the finish-lock-screen action it
 * dismisses the progress dialog on the UI thread and, when a theme intent is pending, handles its
 * apply result and clears it. On the show-lockscreen action it posts a ThemeRestoreTask to the UI
 * thread and starts the lock service.
 */
package com.yy.only.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.only.base.utils.LockScreenHelper;

final class ThemeBroadcastReceiver extends BroadcastReceiver {
	final BaseThemeActivity activity;

	ThemeBroadcastReceiver(BaseThemeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY".equals(intent
				.getAction())) {
			this.activity.runOnUiThread(new ThemeRefreshRunnable(this));
			if (this.activity.themeIntent != null) {
				BaseThemeActivity.handleApplyResult(this.activity,
						this.activity.themeIntent);
				BaseThemeActivity.clearThemeIntent(this.activity);
			}
			return;
		}
		if ("com.yy.only.ACTION_SHOW_LOCKSCREEN".equals(intent.getAction())) {
			this.activity.runOnUiThread(new ThemeRestoreTask(this));
			LockScreenHelper.startLockService(this.activity);
		}
	}

}
