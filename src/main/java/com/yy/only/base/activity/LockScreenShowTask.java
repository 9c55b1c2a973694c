package com.yy.only.base.activity;

import android.view.View;

final class LockScreenShowTask implements Runnable {
    final LockScreenActivity activity;

    LockScreenShowTask(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skips showing when the activity is inactive or already finishing, avoiding work on a
        // dying screen.
        if (activity.active && !activity.isFinishing()) {
            LockScreenActivity.access$1800(activity);
            activity.lockView.setVisibility(View.VISIBLE);
        }
    }
}
