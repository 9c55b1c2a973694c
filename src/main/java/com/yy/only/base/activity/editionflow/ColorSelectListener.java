/*
 * Applies a picked palette color to both the text and the buttons of the lock element in the
 * text-style menu, then marks the element's resulting text color on the bar.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ColorSelectorBar;

final class ColorSelectListener implements com.yy.only.base.view.ColorSelectListener {
	final LockTextColorTabFactory factory;
	final ColorSelectorBar colorBar;

	ColorSelectListener(LockTextColorTabFactory factory, ColorSelectorBar colorBar) {
		this.factory = factory;
		this.colorBar = colorBar;
	}

	@Override
	public void onColorSelect(int color) {
		// Nothing happens until begin has assigned an element.
		if (factory.owner.element != null) {
			factory.owner.element.setTextColor(color);
			factory.owner.element.setButtonColor(color);
			// Reads the color back from the element rather than using the picked one, so the bar
			// shows what the element actually stored.
			colorBar.setSelectedColor(factory.owner.element.getTextColor());
		}
	}
}
