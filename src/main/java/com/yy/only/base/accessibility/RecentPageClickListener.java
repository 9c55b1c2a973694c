/*
 * On tap, opens recent apps through the running accessibility service and shows the recent-task
 * overlay with a countdown value of 0. A tap on that overlay goes to OpenMyActivityClickListener.
 */
package com.yy.only.base.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.View;

import com.yy.only.base.manager.TaskOverlayManager;

final class RecentPageClickListener implements View.OnClickListener {
    final RecentPageActivity activity;

    RecentPageClickListener(RecentPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Below API 16 the tap does nothing at all, not even showing the overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (MyABService.instance() != null) {
                MyABService.instance().performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
            }
            TaskOverlayManager.getInstance().showRecentTask(0, new OpenMyActivityClickListener(this));
        }
    }
}
