/*
 * Drives the brightness slider. Touching it checks the write-settings permission on Android M and
 * later, and progress changes push the new level through ToolLineThree.setBrightness. Without the
 * permission, the drawer window is closed, a prompt string goes to LockScreenManager.setThemeId,
 * and PermissionSettingsRunnable is posted 800 ms later to open the permission screen.
 */
package com.yy.only.base.secondscreen.view;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.yy.only.base.R;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.view.VerticalDrawerLayout;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ToolLineThree owner;

	BrightnessSeekListener(ToolLineThree owner) {
		this.owner = owner;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		boolean canWrite = true;
		// If Android M or Higher, check Settings Permission. If granted, go on,
		// if not, jump settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Settings.System.canWrite exists only from API 23, so earlier versions keep canWrite
			// true.
			canWrite = Settings.System.canWrite(owner.getContext());
			Log.d("AESUtils", "Can Write Settings: " + canWrite);
		}
		if (!canWrite) {
			
			// The drawer is closed first so it does not cover the settings screen that the delayed
			// runnable opens.
			View window = owner.brightnessController.getWindowView();
			if (window != null && window instanceof VerticalDrawerLayout) {
				
				((VerticalDrawerLayout) window).close();
			}
			
			LockScreenManager
					.getInstance()
					.setThemeId(
							owner.getContext().getString(
									R.string.set_allow_write_setting));
			
			// The 800 ms delay gives the drawer time to close before the unlock-and-open flow
			// starts.
			owner.brightnessSeekBar.postDelayed(new PermissionSettingsRunnable(
					this), 800);
			return;
		}
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Small moves are skipped: a change is applied only when it differs from the last applied
		// level by more than 5, or when it is near an end (≤5 or ≥250). With brightness at 100,
		// progress 104 is skipped and 106 is applied; progress 3 is always applied.
		if (Math.abs(progress - owner.brightness) > 5 || progress <= 5
				|| progress >= 250) {
			owner.brightness = progress;
			owner.setBrightness(owner.brightness);
		}
	}
}
