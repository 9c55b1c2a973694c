/*
 * Delayed task posted by the clock-tick branch one second after a still-in-use theme event. It
 * sends a second, fixed still_theme_apply_succ event to analytics.
 */
package com.yy.only.base.service;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;

final class ThemeApplyReportTask implements Runnable {

    final LockerService$LockScreenServiceBroadcastReceiver receiver;

    ThemeApplyReportTask(LockerService$LockScreenServiceBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "still_theme_apply_succ");
    }
}
