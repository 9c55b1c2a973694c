/*
 * Runnable that finishes the lock screen activity and closes it with no visible transition.
 */
package com.yy.only.base.activity;

import com.yy.only.base.R;

final class LockScreenFinishTask implements Runnable {
    final LockScreenActivity activity;

    LockScreenFinishTask(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
        // Called after finish() so it overrides that activity's exit animation.
        activity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }
}
