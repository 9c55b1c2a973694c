/*
 * Runs as the delayed step of the brightness permission flow. On Android M and later it packs the
 * write-settings action, a package: URI for this app, and a title and instructions into a Bundle,
 * then hands it to LockScreenManager.unlockForSettingPermission. Below M it does nothing, which
 * fits BrightnessSeekListener: there canWrite stays true, so the runnable is never posted.
 */
package com.yy.only.base.secondscreen.view;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.yy.only.base.R;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.LockScreenManager;

final class PermissionSettingsRunnable implements Runnable {
		final BrightnessSeekListener seekListener;

		PermissionSettingsRunnable(BrightnessSeekListener brightnessSeekListener) {
			seekListener = brightnessSeekListener;
		}

		@Override
		public final void run() {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Bundle params = new Bundle();
				params.putString(
						"EXTRA_KEY_TARGET_CLASS_ACTION",
						Settings.ACTION_MANAGE_WRITE_SETTINGS);
				// The ACTION_MANAGE_WRITE_SETTINGS screen takes the app as a package: URI, so it
				// opens on this app's entry.
				params.putString(
						"EXTRA_KEY_TARGET_CLASS_DATA",
						"package:" + seekListener.owner.getContext().getPackageName());
				params.putString(
						"EXTRA_KEY_MARKACTIVITY_TITILE",
						seekListener.owner.getContext().getString(
								R.string.allow_write_setting));
				params.putString(
						"EXTRA_KEY_MARKACTIVITY_CONTENT",
						AppUtil.getStringWithAppName(seekListener.owner.getContext(),
								R.string.find_out_the_locker_and_check_the_service));
				LockScreenManager
						.getInstance()
						.unlockForSettingPermission(params);
			}
		}
	}
