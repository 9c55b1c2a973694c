/*
 * Passes the typeface id picked in the weather typeface list straight to the weather element's
 * setTypefaceId.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

final class WeatherTypefaceListener
	implements ItemIndexListener
{
	final WeatherTypefaceTabFactory owner;

	WeatherTypefaceListener(WeatherTypefaceTabFactory owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onIndexSelected(int typefaceId)
	{
		owner.owner.element.setTypefaceId(typefaceId);
	}
}
