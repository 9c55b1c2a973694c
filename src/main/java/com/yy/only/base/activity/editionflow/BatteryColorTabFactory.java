package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.wallpaper.ColorPalettes;
import com.yy.only.base.view.ColorSelectorBar;

/**
 * Builds the battery color tab, preselecting the current color.
 */
final class BatteryColorTabFactory
	implements android.widget.TabHost.TabContentFactory
{
	final BatteryEditionFlow owner;

	BatteryColorTabFactory(BatteryEditionFlow batteryeditionflow)
	{
		owner = batteryeditionflow;
	}

	@Override
	public final View createTabContent(String s)
	{
        View view = LayoutInflater.from(owner.flowHost.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorselectorbar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
        colorselectorbar.setColors(ColorPalettes.neutralColors);
        colorselectorbar.setSelectedColor(owner.battery.getColor());
        colorselectorbar.setColorSelectListener(new BatteryColorListener(this, colorselectorbar));
		return view;
	}
}
