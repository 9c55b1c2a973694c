/*
 * Maps the weather font tab's seek bar progress to the element's text scale on every change.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class WeatherTextScaleListener
	implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final WeatherTypefaceTabFactory owner;

	WeatherTextScaleListener(WeatherTypefaceTabFactory owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress 0 gives 0.2, 50 gives 1.1 and 100 gives 2.0.
		owner.owner.element.setTextScale(0.2F + (1.8F * progress / 100F));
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
