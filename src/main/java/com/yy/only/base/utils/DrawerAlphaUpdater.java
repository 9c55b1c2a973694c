/*
 * Fades the lock screen drawer by copying each animated value of a ValueAnimator into the drawer
 * layout's alpha.
 */
package com.yy.only.base.utils;

import android.animation.ValueAnimator;

final class DrawerAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LockScreenWindow owner;

    DrawerAlphaUpdater(LockScreenWindow owner) {
        this.owner = owner;
    }

    /**
     * The animated value is unboxed as a Float, so the animator must be built with float values,
     * as LockScreenWindow's hide animator is.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.owner.drawerLayout.setAlpha(((Float) animator.getAnimatedValue()).floatValue());
    }

}
