/*
 * Draws four circle outlines in a centred row and fills the first filledCount of them. addDot
 * raises that count up to four and clearDots resets it to zero. Sizes come from dimension
 * resources read in every constructor, and each change of count or colour calls invalidate so
 * onDraw repaints.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.safe1.R;

public class PasswordInputIndicator extends View {
	private int filledCount = 0;

	private int spacing;
	private int outerRadius;
	private int innerRadius;
	private int color = Color.WHITE;

	private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PasswordInputIndicator(Context context) {
		super(context);
		initDimensions();
	}

	public PasswordInputIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDimensions();
	}

	public PasswordInputIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDimensions();
	}

	private void initDimensions() {
		outerRadius = getResources().getDimensionPixelSize(R.dimen.password_lock_indicator_outer_radius);
		innerRadius = getResources().getDimensionPixelSize(R.dimen.password_lock_indicator_inner_radius);
		spacing = getResources().getDimensionPixelSize(R.dimen.password_lock_indicator_spacing);
		strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.password_lock_indicator_circle_stroke_width));
	}

	public final void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public final boolean addDot() {
		boolean changed = false;
		// Capped at four, the number of circles drawn. When already full it returns false and
		// nothing is redrawn.
		if (filledCount < 4) {
			filledCount++;
			changed = true;
		}
		if (changed) {
			invalidate();
		}
		return changed;
	}

	public final void clearDots() {
		if (filledCount != 0) {
			filledCount = 0;
			invalidate();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		int count = 4;
		int s = spacing + outerRadius;
		strokePaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(5.0f);
		strokePaint.setColor(color);
		fillPaint.setColor(color);
		// Centres the row. For example, with w = 400, spacing 20 and outer value 30, s = 50 and
		// the first centre is 200 - 75 = 125, giving centres at 125, 175, 225 and 275.
		int left = w / 2 - s * (count - 1) / 2;
		for (int i = 0; i < count; i++) {
			// The radius is half the resource value, so both radius dimensions act as diameters.
			canvas.drawCircle(left, h / 2f, outerRadius / 2f, strokePaint);
			if (i < filledCount) {
				canvas.drawCircle(left, h / 2f, innerRadius / 2f, fillPaint);
			}
			left += s;
		}
	}
}
