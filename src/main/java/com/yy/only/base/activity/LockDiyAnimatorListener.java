package com.yy.only.base.activity;

import android.animation.Animator;
import android.view.View;

final class LockDiyAnimatorListener implements Animator.AnimatorListener {
    final LockDiyActivity activity;

    LockDiyAnimatorListener(LockDiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * The menu container may be null by the time the animation ends, hence the check; refreshButtons
     * receives true here, while the editor callback passes false.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        if (activity.menuViewContainer != null) {
            activity.menuViewContainer.setVisibility(View.INVISIBLE);
        }
        LockDiyActivity.refreshButtons(activity, true);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
