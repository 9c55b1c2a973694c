/*
 * Plain holder of one lock item's drawing data, namely its ImageView, center point, bitmap, color
 * and shape path, bounds and spec, tied to the lock view that owns it.
 */
package com.yy.only.base.diy.element.lock;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

final class ImageItemState {
	RectF shapeBounds;
	ImageView view;
	Path shapePath;
	String shapeSpec;
	/**
	 * customShape pairs with the shape fields, customColor with color.
	 */
	boolean customShape;
	int color;
	boolean customColor;
	int centerX, centerY;
	Bitmap bitmap;
	final ImagePasswordLockView owner;

	ImageItemState(ImagePasswordLockView v) {
		owner = v;
	}

}
