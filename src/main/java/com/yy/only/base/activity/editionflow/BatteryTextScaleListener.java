package com.yy.only.base.activity.editionflow;

import android.widget.SeekBar;

final class BatteryTextScaleListener
	implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final BatteryTypefaceTabFactory owner;

	BatteryTextScaleListener(BatteryTypefaceTabFactory batterytypefacetabfactory)
	{
		owner = batterytypefacetabfactory;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		// Progress 0 gives 0.1, 50 gives 2.05, and 100 gives 4.0.
		owner.owner.battery.setTextScale((float)i * 0.01F * 3.9F + 0.1F);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}
