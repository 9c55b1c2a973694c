/*
 * Runnable that finishes the lock screen activity without a visible exit animation.
 */
package com.yy.only.base.activity;

import com.yy.only.base.R;

final class LockScreenExitTask implements Runnable {
    final LockScreenActivity activity;

    LockScreenExitTask(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
        // overridePendingTransition must follow finish() to replace the exit transition with
        // no_animation.
        activity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }
}
