/*
 * Single-method callback that hands one bitmap to its receiver.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;

public interface BitmapCallback {

	public void onBitmap(Bitmap bitmap);

}
