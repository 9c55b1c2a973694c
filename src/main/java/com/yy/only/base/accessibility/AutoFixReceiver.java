/*
 * Switches the service's overlays when the auto-fix broadcast arrives. A waiting task hides the
 * progress view and shows a guide overlay chosen by the toast type, and each guide's tap goes to
 * the service's click listener. A task that is not waiting brings the progress view back and hides
 * every guide overlay.
 */
package com.yy.only.base.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.only.base.manager.TaskOverlayManager;

final class AutoFixReceiver extends BroadcastReceiver {
    final MyABService service;

    AutoFixReceiver(MyABService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.yy.only.ACTION_AUTO_FIX".equals(intent.getAction())) {
            boolean isWaitting = intent.getBooleanExtra("KEY_IS_TASK_WAITTING", false);
            String settingAlertText = intent.getStringExtra("KEY_SETTING_ALERT_TEXT");
            int settingClickViewMarginTop = intent.getIntExtra("KEY_SETTING_CLICK_VIEW_MARGIN_TOP", 0);
            // Missing extras fall back to false, null and 0. So a waiting broadcast without
            // KEY_TOAST_TYPE matches no branch below and only hides the progress view.
            int millions = intent.getIntExtra("KEY_SETTING_TIME_COUNT_DOWN_MILLIONS", 0);
            String toastType = intent.getStringExtra("KEY_TOAST_TYPE");
            if (isWaitting) {
                TaskOverlayManager.getInstance().hideTaskProgressView();
                if ("TYPE_WINDOW_SLIDE_LOCK".equals(toastType)) {
                    service.doSthIfIsRecentIntent(false);
                    TaskOverlayManager.getInstance().showRecentTask(millions, service.clickListener);
                    // Recents opens one second after the countdown overlay is shown, through
                    // OpenRecentsRunnable on the service's main handler.
                    service.mMainHandler.postDelayed(new OpenRecentsRunnable(this), 1000L);
                } else if ("TYPE_WINDOW_ALERT".equals(toastType)) {
                    TaskOverlayManager.getInstance().showTip(settingAlertText);
                    TaskOverlayManager.getInstance().showFloatingView(millions, service.clickListener);
                } else if ("TYPE_WINDOW_CLICK".equals(toastType)) {
                    TaskOverlayManager.getInstance().showHint(settingClickViewMarginTop);
                    TaskOverlayManager.getInstance().showFloatingView(millions, service.clickListener);
                }
            } else {
                TaskOverlayManager.getInstance().showTaskProgressView();
                TaskOverlayManager.getInstance().hideTip();
                TaskOverlayManager.getInstance().hideHint();
                TaskOverlayManager.getInstance().hideFloatingView();
                TaskOverlayManager.getInstance().hideRecentTask();
            }
        }
    }
}
