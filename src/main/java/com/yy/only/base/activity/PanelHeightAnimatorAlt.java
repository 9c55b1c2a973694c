/*
 * Animation update listener that sets the DIY menu container's height to each animated value and
 * requests a new layout.
 */
package com.yy.only.base.activity;

import android.animation.ValueAnimator;

final class PanelHeightAnimatorAlt implements ValueAnimator.AnimatorUpdateListener {
    final DiyActivity activity;

    PanelHeightAnimatorAlt(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer; the height change shows only after requestLayout.
        this.activity.getMenuContainer().getLayoutParams().height = ((Integer) animator.getAnimatedValue()).intValue();
        this.activity.getMenuContainer().requestLayout();
    }
}
