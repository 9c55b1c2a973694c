/*
 * Background drawable for edit fields that paints only a bottom line: 2 pixels in focusedColor
 * while the view is focused, 1 pixel in normalColor otherwise.
 */
package com.yy.only.base.share;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

final class UnderlineDrawable extends Drawable {
	int focusedColor;
	int normalColor;
	private static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
	boolean focused = false;
	Paint paint = new Paint();
	
	public UnderlineDrawable(int focusedColor, int normalColor) {
		this.focusedColor = focusedColor;
		this.normalColor = normalColor;
	}

	@Override
	public final boolean isStateful() {
		// Returning true makes the view pass state changes to this drawable; without it the line
		// would never react to focus.
		return true;
	}

	@Override
	public final boolean onStateChange(int[] state) {
		// Focus is the only state checked; returning false when it is unchanged avoids a redraw
		// for other state changes.
		boolean newFocused = StateSet.stateSetMatches(FOCUSED_STATE, state);
		if (focused != newFocused) {
			focused = newFocused;
			return true;
		}
		return false;
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();
		Rect line = new Rect();
		line.bottom = bounds.bottom;
		line.left = bounds.left;
		line.right = bounds.right;
		
		if (focused) {
			// Example: with a bounds bottom of 100, the line covers 98 to 100 when focused and 99
			// to 100 when not.
			line.top = line.bottom - 2;
			paint.setColor(focusedColor);
		} else {
			line.top = line.bottom - 1;
			paint.setColor(normalColor);
		}
		
		canvas.drawRect(line, paint);
	}

	@Override
	public final void setAlpha(int alpha) {
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
}
