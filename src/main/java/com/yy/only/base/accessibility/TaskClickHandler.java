/*
 * Handles taps on task rows in AutoFixActivity, opening accessibility settings when needed or
 * rerunning the tapped task.
 */
package com.yy.only.base.accessibility;

import com.yy.only.base.R;
import com.yy.only.base.utils.PermissionUtils;

final class TaskClickHandler implements TaskClickCallback {
    final AutoFixActivity activity;

    TaskClickHandler(AutoFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskClick(int task) {
        // Taps are ignored while a run is starting or running, and in full-run mode.
        if (activity.stepState == 1 || activity.stepState == 2 || activity.isNewTask) {// 运行中点击无效果
            return;
        }
        // If the service is disabled, this opens the settings page and sets the flag that onResume
        // checks; otherwise it reruns only the tapped row.
        if (!PermissionUtils.isAccessibilityServiceEnabled(activity)) {
            PermissionUtils.requestAccessibilityService(activity);
            activity.accessibilityRequested = true;
            activity.statusText = activity.getString(R.string.click_begin);
        } else {
            activity.startTaskAt(task);
        }
    }
}
