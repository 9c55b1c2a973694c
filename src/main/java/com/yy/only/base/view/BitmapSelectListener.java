/*
 * Receives a picked bitmap plus a flag saying whether its color may change.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;

public interface BitmapSelectListener {
	public void onBitmapPicked(Bitmap bitmap, boolean canChangeColor);
}
