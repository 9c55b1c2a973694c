/*
 * Relays a bitmap picked in a sticker tab, with its cache flag, to the owning menu's notifyBitmap.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;

final class TabMenuBitmapForwarder implements BitmapSelectListener {
	final StickyTabMenu menu;

	TabMenuBitmapForwarder(StickyTabMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onBitmapPicked(Bitmap b, boolean fromCache) {
		menu.notifyBitmap(b, fromCache);
	}
}
