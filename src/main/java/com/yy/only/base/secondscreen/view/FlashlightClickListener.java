package com.yy.only.base.secondscreen.view;

import android.view.View;

/**
 * Switches the torch; the button stays off when the torch cannot start.
 */
final class FlashlightClickListener implements View.OnClickListener {
	final ToolLineTwo line;

	FlashlightClickListener(ToolLineTwo line) {
		this.line = line;
	}

	@Override
	public final void onClick(View v) {
		if (line.flashlightOn) {
			line.torchSurface.stopTorch();
			line.flashlightOn = false;
		} else {
			// The result of startTorch becomes the state, so a failed start leaves the flag false.
			line.flashlightOn = line.torchSurface.startTorch();
		}
		// Refreshed after either branch so the button matches flashlightOn.
		line.refreshFlashlight();
	}
}
