/*
 * Receives the begin broadcast for AutoFixActivity, bumps the persisted status, and starts either
 * all tasks or the selected one.
 */
package com.yy.only.base.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AutoFixBeginReceiver extends BroadcastReceiver {
    final AutoFixActivity activity;

    AutoFixBeginReceiver(AutoFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("com.yy.only.ACTION_AUTO_FIX_BEGIN")) {
            // Adds 3 to the persisted status counter before starting the tasks.
            final int STATUS_SRV_DOING = 3;
            AutoFixActivity.updateStatus(STATUS_SRV_DOING);
            if (activity.isNewTask) {
                activity.startTasks();
            } else {
                activity.startTaskAt(activity.currentTaskIndex);
            }
        }
    }
}
