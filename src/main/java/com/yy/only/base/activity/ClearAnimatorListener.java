/*
 * Clears the DIY activity's showAnimator reference when that animation ends, so a null field
 * afterwards means no show animation is stored.
 */
package com.yy.only.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ClearAnimatorListener extends AnimatorListenerAdapter {
    final DiyActivity activity;

    ClearAnimatorListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.showAnimator = null;
    }
}
