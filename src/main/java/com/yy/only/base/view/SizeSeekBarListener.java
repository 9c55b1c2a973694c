package com.yy.only.base.view;

import android.widget.SeekBar;

/**
 * Sends the size seek bar's progress to the slider's edit listener as a size ratio.
 */
final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SizeTabContentFactory factory;

	SizeSeekBarListener(SizeTabContentFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is read as a percentage: 75 becomes 0.75 and 100 becomes 1.0.
		factory.owner.listener.setSizeRatio(progress * 0.01F);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
