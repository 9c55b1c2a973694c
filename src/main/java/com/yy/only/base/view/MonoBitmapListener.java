/*
 * Relays bitmaps picked in the mono tab to the menu's listener with canChangeColor true; they are
 * dropped while no listener is set.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;

final class MonoBitmapListener implements BitmapCallback {
	final MonoTabFactory factory;

	MonoBitmapListener(final MonoTabFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onBitmap(Bitmap bitmap) {
		if (factory.owner.listener != null)
			factory.owner.listener.onBitmapPicked(bitmap, true);
	}
}
