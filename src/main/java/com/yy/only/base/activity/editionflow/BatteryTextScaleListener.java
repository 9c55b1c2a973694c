/*
 * Maps the font tab's seek bar progress to the battery's text scale on every progress change.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class BatteryTextScaleListener
	implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final BatteryTypefaceTabFactory owner;

	BatteryTextScaleListener(BatteryTypefaceTabFactory owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress 0 gives 0.1, 50 gives 2.05 and 100 gives 4.0.
		owner.owner.battery.setTextScale(progress * 0.01F * 3.9F + 0.1F);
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
