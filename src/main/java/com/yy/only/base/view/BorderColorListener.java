package com.yy.only.base.view;

/**
 * Reacts to a color pick in the border tab by handing the color to the slider's edit listener and
 * marking that color as selected in the bar.
 */
final class BorderColorListener implements ColorSelectListener {
	final ColorSelectorBar bar;
	final BorderTabContentFactory owner;

	BorderColorListener(BorderTabContentFactory factory, ColorSelectorBar bar) {
		owner = factory;
		this.bar = bar;
	}

	@Override
	public final void onColorSelect(int color) {
		owner.owner.listener.setStickyAlpha(color);
		bar.setSelectedColor(color);
	}
}
