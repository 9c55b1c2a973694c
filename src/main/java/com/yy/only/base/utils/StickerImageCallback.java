/*
 * Image-load callback for sticker thumbnails. When the sticker's type allows color changes, it
 * wraps the loaded bitmap in a ShapedBitmapDrawable with a fixed gray color and sets it on the
 * view; for other types it sets nothing here.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.yy.only.diy.model.StickyTypeModel;

final class StickerImageCallback implements BitmapCallback {
	final StickerCache stickerCache;
	final StickyTypeModel model;
	final ImageView imageView;

	StickerImageCallback(final StickerCache cache, final StickyTypeModel stickyModel, final ImageView image) {
		this.stickerCache = cache;
		this.model = stickyModel;
		this.imageView = image;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (model.isCanChangeColor()) {
			ShapedBitmapDrawable customDrawable = new ShapedBitmapDrawable(bitmap, 0, Color.parseColor("#b9bdc3"), null,
					null, 0, 0, false, 1f, 1f);
			imageView.setImageDrawable(customDrawable);
		}
	}
}
