/*
 * Rotates the image about its centre by a growing angle, and each draw schedules the next one.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose image keeps turning about its centre while shown.
 */
public class RotationImageView extends ImageView {
	final Runnable redraw = new InvalidateRunnable(this);
	float angle;

	public RotationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
		// The angle advances ten degrees every 30 ms, so a full turn takes 36 frames, about 1.1 s.
		angle = (angle + 10) % 360;
		postDelayed(redraw, 30);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the pending redraw once the view leaves the window.
		removeCallbacks(redraw);
		super.onDetachedFromWindow();
	}
}
