/*
 * Measures as a frame layout, but once fitting is on and both ratio parts are positive, it forces
 * its height to the width times ratioHeight over ratioWidth.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that, with fitting on, takes its height from its width and the aspect ratio.
 */
public class FitScaleFrameLayout extends FrameLayout {
	boolean fitEnabled;
	int ratioWidth;
	int ratioHeight;

	public FitScaleFrameLayout(Context context) {
		super(context);
	}

	public FitScaleFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FitScaleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void enableFitScale() {
		fitEnabled = true;
		requestLayout();
	}

	public final void setAspectRatio(int width, int height) {
		ratioWidth = width;
		ratioHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An UNSPECIFIED width gives no size to scale from, so the height spec is left as it is.
		if (fitEnabled && ratioWidth > 0 && ratioHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			// The long product avoids int overflow. For example, width 1080 at 16:9 gives 1080 * 9
			// / 16 = 607.
			int h = (int) ((long) MeasureSpec.getSize(widthMeasureSpec) * ratioHeight / ratioWidth);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
