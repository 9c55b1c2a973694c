/*
 * Handles a tap on the service's guide overlays. It calls clickNextStepBtn() on the current task
 * if there is one, then shows the progress view again in place of the recent-task, hint and
 * floating overlays.
 */
package com.yy.only.base.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.View;

import com.yy.only.base.manager.TaskOverlayManager;
import com.yy.only.base.utils.RomUtils;

final class ServiceClickListener implements View.OnClickListener {
    final MyABService service;

    ServiceClickListener(MyABService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        // On MIUI at API 16 or higher, a global Back is sent first, before the next-step click.
        if (RomUtils.isMiui() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }
        if (service.mCurrentTask != null) {
            service.mCurrentTask.clickNextStepBtn();
        }
        TaskOverlayManager.getInstance().showTaskProgressView();
        TaskOverlayManager.getInstance().hideRecentTask();
        TaskOverlayManager.getInstance().hideHint();
        TaskOverlayManager.getInstance().hideFloatingView();
    }
}
