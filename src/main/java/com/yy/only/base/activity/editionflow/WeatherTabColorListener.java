/*
 * Applies a picked color to the weather element and syncs the bar to the color the element then
 * reports. Once close has set element to null, picks are ignored.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class WeatherTabColorListener
	implements ColorSelectListener
{
	final ColorSelectorBar colorBar;
	final WeatherColorTabFactory owner;

	WeatherTabColorListener(WeatherColorTabFactory owner, ColorSelectorBar colorBar)
	{
		this.owner = owner;
		this.colorBar = colorBar;
	}

	@Override
	public final void onColorSelect(int color)
	{
		if(owner.owner.element != null)
		{
			owner.owner.element.setColor(color);
			colorBar.setSelectedColor(owner.owner.element.getColor());
		}
	}
}
