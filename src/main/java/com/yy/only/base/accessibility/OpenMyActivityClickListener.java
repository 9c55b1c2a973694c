/*
 * Handles a tap on the recent-task overlay that RecentPageClickListener shows. It hides that
 * overlay, sends a global Back through the service, and starts MyActivity from the parent's
 * RecentPageActivity.
 */
package com.yy.only.base.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.View;

import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.manager.TaskOverlayManager;

final class OpenMyActivityClickListener implements View.OnClickListener {
    final RecentPageClickListener parent;

    OpenMyActivityClickListener(RecentPageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        TaskOverlayManager.getInstance().hideRecentTask();
        // Without a service instance the Back is skipped, but MyActivity still opens.
        if (MyABService.instance() != null) {
            MyABService.instance().performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }
        parent.activity.startActivity(new Intent(parent.activity, MyActivity.class));
    }
}
