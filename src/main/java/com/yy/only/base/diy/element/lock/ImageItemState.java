package com.yy.only.base.diy.element.lock;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Per-item state holder for the image lock view.
 */
final class ImageItemState {
	RectF bounds;
	ImageView imageView;
	Path maskPath;
	String maskPathString;
	/**
	 * flagged pairs with the mask fields and shader settings of an item.
	 */
	boolean flagged;
	int colorShader;
	boolean mono;
	int x, y;
	Bitmap bitmap;
	final ImagePasswordLockView view;

	ImageItemState(ImagePasswordLockView v) {
		view = v;
	}

}
