/*
 * Fades the lock screen toast by copying each animated float value into the toast view's alpha.
 */
package com.yy.only.base.utils;

import android.animation.ValueAnimator;

final class ToastAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LockScreenWindow owner;

    ToastAlphaUpdater(LockScreenWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The toast view must exist before the animator runs, and showToast() creates it first.
        this.owner.toastView.setAlpha(((Float) animator.getAnimatedValue()).floatValue());
    }

}
