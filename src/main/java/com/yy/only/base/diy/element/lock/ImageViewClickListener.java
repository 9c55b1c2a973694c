/*
 * Click listener tied to one ImagePasswordLockView, which it keeps in a final field for use in
 * onClick.
 */
package com.yy.only.base.diy.element.lock;

import android.view.View;

final class ImageViewClickListener implements View.OnClickListener {
	final ImagePasswordLockView view;

	ImageViewClickListener(ImagePasswordLockView l) {
		view = l;
	}

	@Override
	public final void onClick(View v) {
		if (view.listener != null) {
			ImagePasswordDigitListener listener = view.listener;
		}
	}

}
