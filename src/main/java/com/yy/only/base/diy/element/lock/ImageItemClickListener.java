/*
 * Forwards a click on one image item to the lock view's digit listener, using the item's fixed
 * index as the digit; with no listener set, nothing happens.
 */
package com.yy.only.base.diy.element.lock;

import android.view.View;

final class ImageItemClickListener implements View.OnClickListener {
	final ImagePasswordLockView view;
	final int index;

	ImageItemClickListener(ImagePasswordLockView view, int index) {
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
