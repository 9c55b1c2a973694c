/*
 * Receives the bitmap loaded by StickyManager.showImage. For category 0 only, it wraps the bitmap
 * in a ShapedBitmapDrawable with a grey colour and sets it on the view. For other categories this
 * callback leaves the view unchanged.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ThumbnailCallback implements BitmapCallback {
    final StickyManager manager;
    final int category;
    final ImageView imageView;

    ThumbnailCallback(StickyManager manager, int category, ImageView imageView) {
        this.manager = manager;
        this.category = category;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (this.category == 0) {
            Drawable drawable = (new ShapedBitmapDrawable(bitmap, 0.0F, Color.parseColor("#b9bdc3"), null, null, 0.0F, 0, false, 1.0F, 1.0F));
            imageView.setImageDrawable(drawable);
        }
    }
}
