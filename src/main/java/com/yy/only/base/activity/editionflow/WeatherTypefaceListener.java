package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

/**
 * Stores the picked list index as the element's typeface id.
 */
final class WeatherTypefaceListener
	implements ItemIndexListener
{
	final WeatherTypefaceTabFactory owner;

	WeatherTypefaceListener(WeatherTypefaceTabFactory weathertypefacetabfactory)
	{
		owner = weathertypefacetabfactory;
	}

	@Override
	public final void onIndexSelected(int i)
	{
		owner.owner.element.setTypefaceId(i);
	}
}
