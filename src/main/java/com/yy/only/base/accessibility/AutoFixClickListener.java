/*
 * Handles the tap that starts the automatic fix. It reports status 2 and dismisses the lock
 * screen. It then either opens accessibility settings, shows a failure message, or runs the
 * activity's tasks, depending on whether the service is enabled and whether it has a live
 * instance.
 */
package com.yy.only.base.accessibility;

import android.view.View;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.PermissionUtils;

final class AutoFixClickListener implements View.OnClickListener {
    final AutoFixActivity activity;

    AutoFixClickListener(AutoFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AutoFixActivity.updateStatus(2);
        LockScreenManager.getInstance().dismissLockScreen("NORMAL_UNLOCK");
        if (!PermissionUtils.isAccessibilityServiceEnabled(activity)) {
            activity.openAccessibilitySettings();
        } else if (MyABService.instance() == null) {
            activity.statusText = activity.getString(R.string.open_assist_setting_page_failure);

            Toast.makeText(activity, R.string.open_assist_setting_page_failure_try_again, Toast.LENGTH_LONG).show();

            AutoFixActivity.updateStatus(4);
        } else {
            // These are two separate ifs, not else-if, so the state is checked again after
            // startTasks().
            if (activity.stepState == 0) {
                activity.isNewTask = true;
                AutoFixActivity.incrementTimer();

                activity.startTasks();
            }
            if (activity.stepState == 3) {
                AutoFixActivity.updateStatus(5);
                activity.finish();
            }
        }
    }
}
