/*
 * Writes the font tab's seek bar position to the lock element's text size ratio while the user
 * drags.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class FontSizeSeekListener implements OnSeekBarChangeListener {
	final LockTextTypefaceTabFactory owner;

	FontSizeSeekListener(LockTextTypefaceTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int process, boolean fromUser) {
		// Progress is divided by 100, so 50 gives ratio 0.5, the inverse of the ×100 used when the
		// tab sets its initial progress.
		owner.owner.element.setTextSizeRatio(process / 100.0f);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
