/*
 * Click handler that records the notification-listener grant flag, then opens the system screen
 * where the user can grant it. From API 18 on this is notification listener settings; before that
 * it is accessibility settings.
 */
package com.yy.only.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.yy.only.base.storage.PreferenceUtils;

final class NotificationPermissionClickListener implements View.OnClickListener {
	final CompatibleSettingActivity activity;

	NotificationPermissionClickListener(final CompatibleSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// The flag is set before the screen opens, whether or not the user grants anything there.
		PreferenceUtils.putBoolean("PREFS_DID_GRANT_NOTIFICATION_LISTENER_PERMISSION", true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			final Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
			try {
				activity.startActivity(intent);
			} catch (final ActivityNotFoundException e) {
			}
		} else {
			final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
			activity.startActivity(intent);
		}
	}
}
