package com.yy.only.base.diy.element.lock;

import android.view.View;

/**
 * Same behaviour as ImageItemClickListener: forwards index as a digit.
 */
final class ImageItemTapListener implements View.OnClickListener {
	final ImagePasswordLockView view;
	final int index;

	ImageItemTapListener(ImagePasswordLockView l, int i) {
		view = l;
		index = i;
	}

	@Override
	public final void onClick(View v) {
		if (view.listener != null) {
			view.listener.onDigit(index);
		}
	}

}
