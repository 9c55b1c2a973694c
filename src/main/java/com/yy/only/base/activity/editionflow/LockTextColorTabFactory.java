/*
 * Builds the color tab of the text-style menu: a color bar loaded with the neutral palette and
 * preselected with the element's text color. Picks go through ColorSelectListener to both the
 * element's text and button colors.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost.TabContentFactory;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

final class LockTextColorTabFactory implements TabContentFactory {
	final EditionTabFlow owner;

	LockTextColorTabFactory(EditionTabFlow owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		View view = LayoutInflater.from(owner.host.getActivity()).inflate(
				R.layout.menu_view_color_selector, null);
		ColorSelectorBar colorBar = (ColorSelectorBar) view
				.findViewById(R.id.color_selector_bar);
		colorBar.setColors(ColorPalettes.neutralColors);
		// The preselection reads only the text color; the button color, which is set together with
		// it, is not read here.
		colorBar.setSelectedColor(owner.element.getTextColor());
		colorBar.setColorSelectListener(new ColorSelectListener(this, colorBar));
		return view;
	}
}
