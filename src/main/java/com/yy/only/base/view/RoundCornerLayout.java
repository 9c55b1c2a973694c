/*
 * Clips the children to an 8dp rounded rectangle of the view's bounds and draws them rotated by
 * rotateAngle about the centre. Each draw posts the spinner 30 ms later, so drawing keeps
 * repeating while the view is attached.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout showing its children inside rounded corners, turned by rotateAngle, which its
 * spinner advances one step per frame.
 */
public class RoundCornerLayout extends FrameLayout {
	float rotateAngle;
	final Runnable spinner = new RoundCornerSpinner(this);
	final Path clip = new Path();
	final RectF rect = new RectF();

	public RoundCornerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		float radius = getResources().getDisplayMetrics().density * 8;
		rect.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
		canvas.save();
		// Clipping before rotating keeps the rounded outline upright while the children turn
		// inside it.
		canvas.clipPath(clip);
		canvas.rotate(rotateAngle, getWidth() / 2f, getHeight() / 2f);
		super.dispatchDraw(canvas);
		canvas.restore();
		postDelayed(spinner, 30);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(spinner);
		super.onDetachedFromWindow();
	}
}
