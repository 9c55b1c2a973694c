package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that marks something new with a red dot at its top right while showRedDot is set.
 */
public class RedDotTextView extends TextView {
	boolean showRedDot;
	final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RedDotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint.setColor(0xffff3b30);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showRedDot) {
			float r = getResources().getDisplayMetrics().density * 3;
			// The dot sits two radii past the end of the text but stays inside the view. With r 6,
			// padding 10 and text 100 wide, x is 122, capped at width - 6.
			float x = Math.min(getWidth() - r, getPaddingLeft() + getPaint().measureText(getText().toString()) + 2 * r);
			canvas.drawCircle(x, getPaddingTop() + r, r, dotPaint);
		}
	}
}
