/*
 * Callback receiving a chosen sticker bitmap and whether it came from cache.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;

public interface StickerSelectListener {
	void onBitmapSelected(Bitmap bitmap, boolean fromCache);
}
