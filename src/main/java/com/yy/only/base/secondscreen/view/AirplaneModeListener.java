/*
 * Opens the airplane-mode settings screen from the lock screen when its button is tapped. On
 * devices where no activity handles the airplane-mode action, it opens the general settings screen
 * instead. The unlock route depends on whether usage-stats permission is granted.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.PermissionUtils;

final class AirplaneModeListener implements View.OnClickListener {
	final ToolLineOne owner;

	AirplaneModeListener(ToolLineOne owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		// resolveActivity returns null when no installed activity accepts the intent, so the
		// top-level settings screen is used instead.
		if (BaseApplication
				.getInstance()
				.getPackageManager()
				.resolveActivity(intent, 0) == null) {
			intent = new Intent(Settings.ACTION_SETTINGS);
		}
		if (PermissionUtils.hasUsageStatsPermission(owner.getContext())) {
			LockScreenManager.getInstance().unlockAndLaunchApp(intent, true);
		} else {
			LockScreenManager.getInstance().unlockAndLaunch(intent);
		}
	}
}
