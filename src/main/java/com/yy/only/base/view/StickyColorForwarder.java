/*
 * Passes the index chosen on the color bar to the menu's edit listener through setStickyAlpha, and
 * does nothing while no listener is set.
 */
package com.yy.only.base.view;

final class StickyColorForwarder implements ColorSelectListener {
	final StickyProMenu owner;

	StickyColorForwarder(StickyProMenu menu) {
		owner = menu;
	}

	@Override
	public final void onColorSelect(int index) {
		if (owner.pictureSizeListener != null) {
			owner.pictureSizeListener.setStickyAlpha(index);
		}
	}
}
