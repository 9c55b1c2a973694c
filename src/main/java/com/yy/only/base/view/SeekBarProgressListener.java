/*
 * Passes seek bar progress to the menu's edit listener as a size ratio; tracking start and stop
 * are ignored.
 */
package com.yy.only.base.view;

import android.widget.SeekBar;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
	final StickyProMenu owner;

	SeekBarProgressListener(StickyProMenu menu) {
		owner = menu;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (owner.pictureSizeListener != null) {
			// Progress is scaled by 0.01, so 75 becomes 0.75. This fires for user and programmatic
			// changes alike.
			owner.pictureSizeListener.setSizeRatio(progress * 0.01F);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
