/*
 * Applies a picked palette color to the theme flow element's text color, then marks the stored
 * result on the bar.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.view.ColorSelectListener;

final class ThemeColorListener implements ColorSelectListener {
	final ThemeColorTabFactory factory;
	final ColorSelectorBar colorBar;

	ThemeColorListener(ThemeColorTabFactory factory, ColorSelectorBar colorBar) {
		this.factory = factory;
		this.colorBar = colorBar;
	}

	@Override
	public void onColorSelect(int color) {
		// Does nothing until the flow has an element; unlike ColorSelectListener, it leaves the
		// button color untouched.
		if (factory.owner.element != null) {
			factory.owner.element.setTextColor(color);
			colorBar.setSelectedColor(factory.owner.element.getTextColor());
		}
	}
}
