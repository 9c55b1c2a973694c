/*
 * The above line sits at the top of the block and the below line under it. Each setter stores its
 * value and invalidates, and onDraw reads them all.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.View;

/**
 * Fills the view with the below colour, cuts the below text out of it so what lies under shows
 * through, and draws the above text over it; both lines sit at textPosition (0 top, 1 bottom).
 */
public class HollowTextContentView extends View {
	final Paint abovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint belowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint fillPaint = new Paint();
	String aboveText = "";
	String belowText = "";
	float aboveOpacity = 1f;
	float belowOpacity = 1f;
	int aboveColor = 0xffffffff;
	int belowColor = 0xff000000;
	float textPosition = 0.5f;

	public HollowTextContentView(Context context) {
		super(context);
		abovePaint.setTextAlign(Paint.Align.CENTER);
		belowPaint.setTextAlign(Paint.Align.CENTER);
		// DST_OUT makes this paint erase the pixels it covers instead of colouring them.
		belowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}

	public final void setAboveText(String text) {
		aboveText = text == null ? "" : text;
		invalidate();
	}

	public final void setBelowText(String text) {
		belowText = text == null ? "" : text;
		invalidate();
	}

	public final void setAboveColor(int color) {
		aboveColor = color;
		invalidate();
	}

	public final void setBelowColor(int color) {
		belowColor = color;
		invalidate();
	}

	public final void setAboveOpacity(float opacity) {
		aboveOpacity = opacity;
		invalidate();
	}

	public final void setBelowOpacity(float opacity) {
		belowOpacity = opacity;
		invalidate();
	}

	public final void setAboveTextSize(float size) {
		abovePaint.setTextSize(size);
		invalidate();
	}

	public final void setBelowTextSize(float size) {
		belowPaint.setTextSize(size);
		invalidate();
	}

	public final void setAboveTypeface(Typeface typeface) {
		abovePaint.setTypeface(typeface);
		invalidate();
	}

	public final void setBelowTypeface(Typeface typeface) {
		belowPaint.setTypeface(typeface);
		invalidate();
	}

	public final void setTextPosition(float position) {
		textPosition = position;
		invalidate();
	}

	static int withOpacity(int color, float opacity) {
		// Scales only the alpha byte. For example, 0xff000000 at opacity 0.5 gives alpha 127, so
		// 0x7f000000.
		return (color & 0xffffff) | ((int) (((color >>> 24) * opacity)) << 24);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float belowHeight = belowPaint.descent() - belowPaint.ascent();
		float aboveHeight = abovePaint.descent() - abovePaint.ascent();
		float top = (getHeight() - belowHeight - aboveHeight) * textPosition;
		// The offscreen layer keeps the DST_OUT cut to the fill, so content drawn before this view
		// is not erased.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		fillPaint.setColor(withOpacity(belowColor, belowOpacity));
		canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
		// The baseline is one above-line height below top, minus ascent, so this line's top edge
		// starts where the above line ends.
		canvas.drawText(belowText, getWidth() / 2f, top + aboveHeight - belowPaint.ascent(), belowPaint);
		canvas.restoreToCount(layer);
		// Drawn after the layer is restored, so the above text is not cut out.
		abovePaint.setColor(withOpacity(aboveColor, aboveOpacity));
		canvas.drawText(aboveText, getWidth() / 2f, top - abovePaint.ascent(), abovePaint);
	}
}
