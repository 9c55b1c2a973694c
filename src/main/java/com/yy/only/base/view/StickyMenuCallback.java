/*
 * Receives color choices and picked bitmaps from the sticker menu's tabs.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;

public interface StickyMenuCallback {
	void onTabChanged(int color);

	void onBitmapPicked(Bitmap bitmap, boolean canChangeColor);
}
