/*
 * Applies a color picked in the general plugin's color tab to the element being edited, then shows
 * on the bar the color the element reports back.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class ColorChangeListener implements ColorSelectListener {
	final ColorTabFactory factory;
	final ColorSelectorBar selectorBar;

	ColorChangeListener(ColorTabFactory factory, ColorSelectorBar bar) {
		this.factory = factory;
		this.selectorBar = bar;
	}

	@Override
	public final void onColorSelect(int color) {
		// GeneralPluginFlow.close sets element to null, so a pick that arrives after the flow has
		// closed does nothing.
		if (factory.owner.element != null) {
			factory.owner.element.setColor(color);
			selectorBar.setSelectedColor(factory.owner.element.getColor());
		}
	}
}
