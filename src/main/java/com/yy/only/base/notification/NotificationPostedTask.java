/*
 * Runnable that converts one posted status bar notification with the monitor's static converter
 * and hands it to the notification center. The center decides whether to keep it, and only
 * notifications it accepts are logged.
 */
package com.yy.only.base.notification;

import android.service.notification.StatusBarNotification;

import com.yy.only.base.utils.DebugLog;

final class NotificationPostedTask implements Runnable {

    final NotificationMonitor monitor;
    final StatusBarNotification statusBarNotification;

    NotificationPostedTask(NotificationMonitor monitor, StatusBarNotification sbn) {
        this.monitor = monitor;
        this.statusBarNotification = sbn;
    }

    @Override
    public final void run() {
        NotificationCenter mgr = NotificationCenter.getInstance();
        boolean isSuccess = mgr.postNotification(NotificationMonitor
                .toNotificationEntry(statusBarNotification));
        if (isSuccess) {
            DebugLog.info("onNotificationPosted" + statusBarNotification.toString());
        }

    }
}
