/*
 * Shows each animated progress value as percentage text on the view's button; for example, 42
 * becomes "42%".
 */
package com.yy.only.base.accessibility;

import android.animation.ValueAnimator;

final class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TaskProgressView view;

    ProgressAnimatorUpdateListener(TaskProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws.
        String percentText = String.valueOf(((Integer) animation.getAnimatedValue()).intValue()) + "%";
        view.setButtonText(percentText);
    }
}
