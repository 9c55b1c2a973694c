package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

/**
 * Stores the list index directly as the element's typeface id.
 */
final class TypefaceSelectListener2 implements ItemIndexListener {
	final LockTextTypefaceTabFactory owner;

	TypefaceSelectListener2(LockTextTypefaceTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexSelected(int index) {
		owner.owner.element.setTypefaceId(index);
	}
}
