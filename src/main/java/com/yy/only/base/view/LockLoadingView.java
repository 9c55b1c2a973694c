/*
 * Draws a 270-degree arc that turns by redrawing itself every 30 ms until it is hidden.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc shown while something loads.
 */
public class LockLoadingView extends View {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final RectF oval = new RectF();
	float angle;

	public LockLoadingView(Context context) {
		this(context, null);
	}

	public LockLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xff52b7ff);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Wants 36 dp, e.g. 72 px at density 2, within what the parent allows.
		int size = (int) (36 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		paint.setStrokeWidth(stroke);
		// Square of the smaller side, centred and inset by the stroke width so the round caps stay
		// inside.
		oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke, (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
		canvas.drawArc(oval, angle, 270, false, paint);
		// 12 degrees per frame makes a full turn every 30 frames.
		angle = (angle + 12) % 360;
		postInvalidateDelayed(30);
	}

	public final void stopLoading() {
		// A GONE view is not drawn, so the redraw loop stops.
		setVisibility(View.GONE);
	}
}
