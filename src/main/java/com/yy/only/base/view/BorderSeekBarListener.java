package com.yy.only.base.view;

import android.widget.SeekBar;

/**
 * Turns movement of the border seek bar into a border width for the slider's edit listener.
 */
final class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BorderTabContentFactory factory;

	BorderSeekBarListener(BorderTabContentFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Scales progress by 15/100 and truncates: progress 50 gives 7.5, sent as 7, and progress
		// 100 gives 15.
		factory.owner.listener.setBorderWidth((int) (progress * 15.0F / 100.0F));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
