/*
 * Builds the weather panel's color tab. It inflates the color selector, fills it with the neutral
 * palette, marks the weather element's current color and attaches a listener that applies new
 * picks.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.wallpaper.ColorPalettes;
import com.yy.only.base.view.ColorSelectorBar;

final class WeatherColorTabFactory
	implements android.widget.TabHost.TabContentFactory
{
	final WeatherTabEditionFlow owner;

	WeatherColorTabFactory(WeatherTabEditionFlow owner)
	{
		this.owner = owner;
	}

	@Override
	public final View createTabContent(String tabId)
	{
        View  view = LayoutInflater.from(owner.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
        colorBar.setColors(ColorPalettes.neutralColors);
        // Requires a non-null element, whereas the listener checks for null.
        colorBar.setSelectedColor(owner.element.getColor());
        colorBar.setColorSelectListener(new WeatherTabColorListener(this, colorBar));
		return view;
	}
}
