/*
 * Opens the system recent-apps screen through the receiver's service. It does nothing below API
 * 16, where performGlobalAction is not available.
 */
package com.yy.only.base.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;

final class OpenRecentsRunnable implements Runnable {
    final AutoFixReceiver receiver;

    OpenRecentsRunnable(AutoFixReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            receiver.service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
        }
    }
}
