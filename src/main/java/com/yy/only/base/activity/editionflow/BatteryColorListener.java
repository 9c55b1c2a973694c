/*
 * Applies a color picked in the battery color bar to the battery element, and ignores picks while
 * no battery is set.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class BatteryColorListener
	implements ColorSelectListener
{
	final ColorSelectorBar colorBar;
	final BatteryColorTabFactory owner;

	BatteryColorListener(BatteryColorTabFactory owner, ColorSelectorBar colorBar)
	{
		this.owner = owner;
		this.colorBar = colorBar;
	}

	@Override
	public final void onColorSelect(int color)
	{
		if(owner.owner.battery != null)
		{
			owner.owner.battery.setColor(color);
			// The bar is updated from getColor() after setColor, so it shows the value the element
			// kept rather than the raw pick.
			colorBar.setSelectedColor(owner.owner.battery.getColor());
		}
	}
}
