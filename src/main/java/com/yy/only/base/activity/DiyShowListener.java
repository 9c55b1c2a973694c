package com.yy.only.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the menu container as it slides in; once it is up, the confirm text replaces the edit
 * buttons (the hide listener brings them back).
 */
final class DiyShowListener extends AnimatorListenerAdapter {
    final LockDiyActivity activity;

    DiyShowListener(LockDiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Made visible when the animation starts, not when it ends, so the container can be seen
        // while it slides in.
        activity.menuViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LockDiyActivity.refreshButtons(activity, false);
    }
}
