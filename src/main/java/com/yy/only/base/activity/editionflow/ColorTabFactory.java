/*
 * Builds the color tab of the general plugin panel. It inflates the color selector layout, fills
 * its bar with the neutral palette and marks the element's current color. It then attaches a
 * ColorChangeListener that writes each pick back to the element.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

final class ColorTabFactory implements TabHost.TabContentFactory {
	final GeneralPluginFlow owner;

	ColorTabFactory(GeneralPluginFlow owner) {
		this.owner = owner;
	}

	@Override
	public final View createTabContent(String tag) {
		final View selectorView = LayoutInflater.from(owner.host.getActivity()).inflate(R.layout.menu_view_color_selector, null);
		final ColorSelectorBar selectorBar = (ColorSelectorBar) selectorView.findViewById(R.id.color_selector_bar);
		selectorBar.setColors(ColorPalettes.neutralColors);
		// This reads owner.element with no null check, so the tab must be built while a session is
		// open; begin sets the element before any tab is added.
		selectorBar.setSelectedColor(owner.element.getColor());
		selectorBar.setColorSelectListener(new ColorChangeListener(this, selectorBar));
		return selectorView;
	}
}
