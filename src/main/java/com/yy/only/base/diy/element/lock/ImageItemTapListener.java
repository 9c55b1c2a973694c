/*
 * Passes a tap on an image item to the lock view's digit listener, using the item's index as the
 * digit, and ignores the tap when no listener is set.
 */
package com.yy.only.base.diy.element.lock;

import android.view.View;

final class ImageItemTapListener implements View.OnClickListener {
	final ImagePasswordLockView view;
	final int index;

	ImageItemTapListener(ImagePasswordLockView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		if (view.listener != null) {
			view.listener.onDigit(index);
		}
	}

}
