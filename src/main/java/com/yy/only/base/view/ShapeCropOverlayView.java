/*
 * Crop view that outlines its crop rectangle with a white 2px stroke, centred in the view.
 * setCropSize stores the size, rebuilds the rectangular path, derives cropScale from the source
 * bitmap's height and passes the path to the parent; onLayout resets the parent's crop rect to the
 * full view on each layout.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class ShapeCropOverlayView extends ShapeImageCropView {
	/**
	 * A value of -1 means unset, and onDraw then falls back to the view's own size.
	 */
	private int cropHeight;
	private int cropWidth;
	private Paint paint;
	private Path path;

	public ShapeCropOverlayView(Context context) {
		super(context);
		this.cropWidth = -1;
		this.cropHeight = -1;
		this.paint = new Paint();
	}

	public final void setCropSize(int width, int height) {
		this.cropWidth = width;
		this.cropHeight = height;
		if (path == null)
			path = new Path();

		path.reset();
		RectF rect = new RectF(0.0F, 0.0F, width, height);
		path.addRect(rect, Path.Direction.CCW);
		path.close();
		this.sourceBitmap.getWidth();
		// The scale maps bitmap height to crop height: a height of 300 over a 600px bitmap gives
		// 0.5. sourceBitmap must already be set.
		this.cropScale = 1.0F * height
				/ this.sourceBitmap.getHeight();
		setCropPath(path);
	}

	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		setCropRect(new Rect(0, 0, right - left, bottom - top));
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		int width = this.cropWidth == -1 ? this.getWidth() : this.cropWidth;
		int height = this.cropHeight == -1 ? this.getHeight() : this.cropHeight;
		// Centres the path: a 1080px-wide view with an 800px crop gives a 140px left offset.
		float left = (this.getWidth() - width) / 2.0F;
		float top = (this.getHeight() - height) / 2.0F;
		canvas.translate(left, top);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setColor(Color.WHITE);
		this.paint.setStrokeWidth(2.0F);
		canvas.drawPath(path, this.paint);
		canvas.restore();
	}
}
