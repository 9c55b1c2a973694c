/*
 * Toggles automatic screen brightness for the brightness row. Switching it on remembers the manual
 * level, and switching it off puts that level back on the seek bar.
 */
package com.yy.only.base.secondscreen.view;

import android.view.View;

import com.yy.only.base.secondscreen.tools.DeviceSettings;

final class AutoBrightnessClickListener implements View.OnClickListener {
	final ToolLineThree owner;

	AutoBrightnessClickListener(ToolLineThree owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {

		boolean selected = !owner.autoBrightnessIcon.isSelected();

		owner.autoBrightnessIcon.setSelected(selected);

		// The system mode is set to automatic (1) only after the progress change, because
		// setProgress can reach setBrightness through the seek listener, and setBrightness turns
		// an automatic mode back to manual (0).
		if (owner.autoBrightnessIcon.isSelected()) {
			// Kept so that turning auto off can put the slider back; 128 is the midpoint of the
			// 0–255 range.
			owner.savedBrightness = DeviceSettings.getScreenBrightness();
			owner.brightnessSeekBar.setProgress(128);
			owner.restoreScreenBrightness();

			DeviceSettings.setBrightnessMode(1);
		} else {
			// Manual mode is set first, so the setBrightness call reached through setProgress
			// writes the restored level without touching the mode.
			DeviceSettings.setBrightnessMode(0);
			owner.brightnessSeekBar.setProgress(owner.savedBrightness);
		}

	}
}
