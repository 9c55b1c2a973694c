package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class DateColorListener2
	implements ColorSelectListener
{
	final ColorSelectorBar colorBar;
	final DateColorTabFactory owner;

	DateColorListener2(DateColorTabFactory datecolortabfactory, ColorSelectorBar colorselectorbar)
	{
		owner = datecolortabfactory;
		colorBar = colorselectorbar;
	}

	@Override
	public final void onColorSelect(int i)
	{
		// The element is null after close; selections made after that are dropped.
		if(owner.owner.element != null)
		{
			owner.owner.element.setColor(i);
			// Reads the color back so the bar shows what the element actually stored.
			colorBar.setSelectedColor(owner.owner.element.getColor());
		}
	}
}
