/*
 * Turns the theme font tab's seek bar progress into the element's text size ratio on every change.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class ThemeTextSizeListener
	implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final ThemeTypefaceTabFactory owner;

	ThemeTextSizeListener(ThemeTypefaceTabFactory owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress 0 gives about 0.033, 50 gives about 0.217 and 100 gives about 0.4.
		owner.owner.element.setTextSizeRatio(progress * 0.36666667F / 100F + 0.033333335F);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
