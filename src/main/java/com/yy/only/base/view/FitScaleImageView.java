package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that, with fitting on, keeps the aspect ratio set by setAspectRatio: the height follows
 * the width, or the width follows the height when fitHeight is set or only the height is fixed.
 */
public class FitScaleImageView extends ImageView {
	boolean fitEnabled;
	boolean fitHeight;
	int ratioWidth;
	int ratioHeight;

	public FitScaleImageView(Context context) {
		super(context);
	}

	public FitScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setFitEnabled(boolean enabled) {
		fitEnabled = enabled;
		requestLayout();
	}

	/**
	 * Turns fitting on, working from the height (true) or from the width (false).
	 */
	public final void setFitHeight(boolean fromHeight) {
		fitHeight = fromHeight;
		setFitEnabled(true);
	}

	public final void setAspectRatio(int width, int height) {
		ratioWidth = width;
		ratioHeight = height;
		requestLayout();
	}

	/**
	 * Only requests a layout, so onMeasure applies the current ratio again.
	 */
	public final void updateScale() {
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures normally first, then overrides one side from the other; zero or negative ratio
		// parts keep the normal size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!fitEnabled || ratioWidth <= 0 || ratioHeight <= 0) {
			return;
		}
		// Height drives when asked, or when only the height is fixed; e.g. height 400 at 3:4 gives
		// width 300.
		if (fitHeight || (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
				&& MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)) {
			int h = getMeasuredHeight();
			setMeasuredDimension((int) ((long) h * ratioWidth / ratioHeight), h);
		} else {
			int w = getMeasuredWidth();
			setMeasuredDimension(w, (int) ((long) w * ratioHeight / ratioWidth));
		}
	}
}
