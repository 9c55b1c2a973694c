/*
 * Finishes the lock screen fade-out. When the hide animation ends or is cancelled, it takes the
 * drawer layout out of view, restores its alpha and marks the owning window as not showing.
 */
package com.yy.only.base.utils;

import android.animation.Animator;
import android.view.View;

final class DrawerHideAnimatorListener implements Animator.AnimatorListener {
    final LockScreenWindow owner;

    DrawerHideAnimatorListener(LockScreenWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * The alpha is reset to 1 after hiding, so the next show starts fully opaque and not at the
     * faded 0.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.drawerLayout.setVisibility(View.GONE);
        this.owner.drawerLayout.setAlpha(1.0f);
        this.owner.showing = false;
    }

    /**
     * This repeats the end handling, so a hide that is cut short, as when show() cancels it, still
     * leaves the window in the same hidden, not-showing state.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        this.owner.drawerLayout.setVisibility(View.GONE);
        this.owner.drawerLayout.setAlpha(1.0f);
        this.owner.showing = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

}
