/*
 * Runnable that reveals the lock screen's container view only while the activity is attached and
 * not finishing. A run that arrives after teardown therefore does nothing.
 */
package com.yy.only.base.activity;

import android.view.View;

final class LockScreenShowTask implements Runnable {
    final LockScreenActivity activity;

    LockScreenShowTask(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isAttached && !activity.isFinishing()) {
            // The delay-pending state is reset before the container becomes visible.
            LockScreenActivity.resetDelayPending(activity);
            activity.containerView.setVisibility(View.VISIBLE);
        }
    }
}
