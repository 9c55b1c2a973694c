/*
 * Keeps the container at the device screen's aspect ratio: the height comes from the parent's
 * spec, the width is derived from it, and both are forced to EXACTLY.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.only.base.utils.ScreenUtils;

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
		int wallpaperScreenWidth = ScreenUtils.getScreenWidth();
		int wallpaperScreenHeight = ScreenUtils.getScreenHeight();
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Example: a 1080x1920 screen with a 960 px height gives 1080/1920*960 = 540 px wide; the
		// incoming width spec is ignored.
		int widthSize = (int) (wallpaperScreenWidth * 1.0 / wallpaperScreenHeight * heightSize);
		int newWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
		int newHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
		super.onMeasure(newWidthSpec, newHeightSpec);
	}
}
