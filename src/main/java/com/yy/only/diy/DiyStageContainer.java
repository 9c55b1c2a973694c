/*
 * A FrameLayout that takes the height it is offered and sets its width to match the device
 * screen's aspect ratio, so it acts as a scaled-down screen-shaped stage.
 */
package com.yy.only.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.only.utils.DimenUtils;

public class DiyStageContainer extends FrameLayout {
	public DiyStageContainer(Context context) {
		super(context);
	}

	public DiyStageContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DiyStageContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int screenWidth = DimenUtils.getScreenWidth();
		int screenHeight = DimenUtils.getScreenHeight();
		int targetHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Width follows the screen ratio. For example, on a 1080 x 1920 screen with 960 px of
		// height offered, the width is 1080 / 1920 * 960 = 540.
		int targetWidth = (int) (1.0 * screenWidth / screenHeight * targetHeight);
		super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY));
	}
}
