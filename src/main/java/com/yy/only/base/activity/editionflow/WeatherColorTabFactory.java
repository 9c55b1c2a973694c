package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.wallpaper.ColorPalettes;
import com.yy.only.base.view.ColorSelectorBar;

/**
 * Builds the color tab, preselecting the element's current color.
 */
final class WeatherColorTabFactory
	implements android.widget.TabHost.TabContentFactory
{
	final WeatherEditionFlow2 owner;

	WeatherColorTabFactory(WeatherEditionFlow2 weatherflow2)
	{
		owner = weatherflow2;
	}

	@Override
	public final View createTabContent(String s)
	{
        View  view = LayoutInflater.from(owner.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorselectorbar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
        colorselectorbar.setColors(ColorPalettes.neutralColors);
        colorselectorbar.setSelectedColor(owner.element.getColor());
        colorselectorbar.setColorSelectListener(new WeatherColorListener2(this, colorselectorbar));
		return view;
	}
}
