/*
 * Makes the lock screen toast visible when its fade animation starts and invisible when it ends.
 */
package com.yy.only.base.utils;

import android.animation.Animator;
import android.view.View;

final class ToastVisibilityListener implements Animator.AnimatorListener {
    final LockScreenWindow owner;

    ToastVisibilityListener(LockScreenWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.owner.toastView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE keeps the toast's space in the layout between messages.
        this.owner.toastView.setVisibility(View.INVISIBLE);
    }

    /**
     * Cancelling changes nothing here. The end callback that follows a cancel still hides the
     * toast.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

}
