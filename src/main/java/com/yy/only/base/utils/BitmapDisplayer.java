/*
 * Lets callers choose how ImageLoader puts a bitmap into an ImageView.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayer {
    public void display(ImageView imageview, Bitmap bitmap);
}
