/*
 * Builds the color tab of the battery panel. It inflates the color selector layout, loads the
 * neutral palette, marks the battery's current color and attaches a listener that writes new picks
 * back to the battery.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.wallpaper.ColorPalettes;
import com.yy.only.base.view.ColorSelectorBar;

final class BatteryColorTabFactory
	implements android.widget.TabHost.TabContentFactory
{
	final BatteryEditionFlow owner;

	BatteryColorTabFactory(BatteryEditionFlow owner)
	{
		this.owner = owner;
	}

	@Override
	public final View createTabContent(String tabId)
	{
        View view = LayoutInflater.from(owner.flowHost.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        ColorSelectorBar colorBar = (ColorSelectorBar)view.findViewById(R.id.color_selector_bar);
        colorBar.setColors(ColorPalettes.neutralColors);
        // Needs owner.battery to be set, which begin does through super.begin before any tab is
        // added.
        colorBar.setSelectedColor(owner.battery.getColor());
        colorBar.setColorSelectListener(new BatteryColorListener(this, colorBar));
		return view;
	}
}
