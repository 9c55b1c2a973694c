/*
 * Forwards a typeface chosen in the list to the edited lock element.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.view.ItemIndexListener;

final class LockTextTypefaceListener implements ItemIndexListener {
	final LockTextTypefaceTabFactory owner;

	LockTextTypefaceListener(LockTextTypefaceTabFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexSelected(int index) {
		// The list index is used directly as the typeface id, matching the tab factory's
		// setSelectedId with getTypefaceId.
		owner.owner.element.setTypefaceId(index);
	}
}
