/*
 * Maps the border tab's seek bar onto the lock element's background size ratio, so the preview
 * follows the thumb while it is dragged.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class BackgroundSizeSeekListener implements OnSeekBarChangeListener {
	final BorderTabFactory owner;

	BackgroundSizeSeekListener(BorderTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int process,
			boolean fromUser) {
		// Progress is scaled by 0.01, so 75 becomes ratio 0.75; fromUser is ignored, so
		// programmatic progress changes also write the ratio.
		owner.owner.element.setBackgroundSizeRatio(process * 0.01f);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
