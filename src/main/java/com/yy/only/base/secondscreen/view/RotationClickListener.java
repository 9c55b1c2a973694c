/*
 * Toggles auto-rotation from the quick-settings row. The button is activated when auto-rotation is
 * off, matching the isAutoRotateOff value ToolLineOne uses to set it.
 */
package com.yy.only.base.secondscreen.view;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.yy.only.base.BaseApplication;

final class RotationClickListener implements View.OnClickListener {
	final ToolLineOne owner;

	RotationClickListener(ToolLineOne owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		boolean enable = !owner.rotationButton.isActivated();

		try {
			Context context = BaseApplication.getInstance();
			ContentResolver cr = context.getContentResolver();

			// Change the system setting
			Uri uri = Settings.System
					.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
			// Activated means rotation is locked, so activating writes 0 to ACCELEROMETER_ROTATION
			// and deactivating writes 1.
			Settings.System.putInt(cr, Settings.System.ACCELEROMETER_ROTATION,
					enable ? 0 : 1);
			// Post the change
			cr.notifyChange(uri, null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The button flips even when the write throws; ToolLineOne.refreshButtons resyncs it from
		// DeviceSettings.
		owner.rotationButton.setActivated(enable);
	}
}
