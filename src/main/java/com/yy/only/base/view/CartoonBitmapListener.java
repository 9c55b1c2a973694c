/*
 * Relays bitmaps from the cartoon tab to the menu's listener with canChangeColor false, and does
 * nothing while no listener is set.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;

final class CartoonBitmapListener implements BitmapCallback {
	final CartoonTabFactory factory;

	CartoonBitmapListener(CartoonTabFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onBitmap(Bitmap bitmap) {
		if (factory.owner.listener != null)
			factory.owner.listener.onBitmapPicked(bitmap, false);
	}
}
