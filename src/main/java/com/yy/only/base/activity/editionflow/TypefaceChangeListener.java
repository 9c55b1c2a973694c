/*
 * Writes a typeface id picked in the general plugin font list to the element. Picks that arrive
 * after close has cleared the element are ignored.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

final class TypefaceChangeListener implements ItemIndexListener {

	final TypefaceTabFactory factory;

	TypefaceChangeListener(final TypefaceTabFactory factory) {
		this.factory = factory;
	}

	public final void onIndexSelected(int index) {
		if (factory.owner.element != null) {
			factory.owner.element.setTypefaceId(index);
		}
	}
}
