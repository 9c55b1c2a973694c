/*
 * Callback that receives the bitmap ImageLoader has just shown in a view.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
