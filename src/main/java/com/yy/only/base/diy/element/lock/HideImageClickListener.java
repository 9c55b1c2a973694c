/*
 * Handles a click that removes the bitmap at the lock view's dropIndex and hides its delete icon,
 * but shows a toast instead while two or fewer items still hold an image.
 */
package com.yy.only.base.diy.element.lock;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.manager.ToastManager;

final class HideImageClickListener implements View.OnClickListener {
	final ImagePasswordLockView view;

	HideImageClickListener(ImagePasswordLockView l) {
		view = l;
	}

	@Override
	public final void onClick(View v) {
		if (ImagePasswordLockView.countFilledItems(view) <= 2) {
			ToastManager.getInstance().showToast(view.getContext(), R.string.cannot_hide_image_tips);
		} else {
			view.setItemBitmap(view.dropIndex, null, false);
			view.deleteIcon.setVisibility(View.INVISIBLE);
		}

	}

}
