/*
 * Moves the guide view's hand by writing each animated integer into its bottom margin. Reassigning
 * the layout params then requests a new layout.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class ToolPanelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final ToolPanelGuideView guideView;

	ToolPanelAnimationListener(ToolPanelGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The hand's params must be RelativeLayout params, or this cast fails.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.guideView.hand.getLayoutParams();
		params.bottomMargin = ((Integer) animation.getAnimatedValue()).intValue();
		this.guideView.hand.setLayoutParams(params);
	}
}
