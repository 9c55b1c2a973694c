/*
 * Runs when the panel hide animation ends: empties the DIY menu container, makes it visible again
 * for the next content, and drops the activity's hideAnimator reference.
 */
package com.yy.only.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class PanelAnimationEndListener extends AnimatorListenerAdapter {
    final DiyActivity activity;

    PanelAnimationEndListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.getMenuContainer().removeAllViews();
        // Visibility is restored only after the views are removed, so the emptied container shows
        // nothing.
        this.activity.getMenuContainer().setVisibility(View.VISIBLE);
        this.activity.hideAnimator = null;
    }
}
