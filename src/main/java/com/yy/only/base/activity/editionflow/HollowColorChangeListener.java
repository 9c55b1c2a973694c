/*
 * Handles a color pick in the hollow text color tab. It writes the color to both the below and the
 * above layer, then shows on the bar the stored color of the selected layer.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectListener;
import com.yy.only.base.view.ColorSelectorBar;

final class HollowColorChangeListener implements ColorSelectListener {
	final HollowTextFlow owner;
	final ColorSelectorBar selectorBar;

	HollowColorChangeListener(HollowTextFlow owner, ColorSelectorBar selectorBar) {
		this.owner = owner;
		this.selectorBar = selectorBar;
	}

	public final void onColorSelect(int color) {
		// Both branches set both layers; only the color read back for the bar depends on
		// belowSelected.
		if (owner.belowSelected) {
			owner.element.setColorBelow(color);
			owner.element.setColorAbove(color);
			selectorBar.setSelectedColor(owner.element.getColorBelow());
		} else {
			owner.element.setColorBelow(color);
			owner.element.setColorAbove(color);
			selectorBar.setSelectedColor(owner.element.getColorAbove());
		}
	}
}
