/*
 * Runnable that converts one removed status bar notification and asks the notification center to
 * remove the matching stored entry. The center matches by tag and id, identity, shared
 * Notification, or ticker text and package, and only a removal that found a match is logged.
 */
package com.yy.only.base.notification;

import android.service.notification.StatusBarNotification;

import com.yy.only.base.utils.DebugLog;

final class NotificationRemovedTask implements Runnable {

    final NotificationMonitor monitor;
    final StatusBarNotification statusBarNotification;

    NotificationRemovedTask(NotificationMonitor monitor, StatusBarNotification sbn) {
        this.monitor = monitor;
        this.statusBarNotification = sbn;
    }

    @Override
    public final void run() {
        NotificationCenter mgr = NotificationCenter.getInstance();

        boolean isSuccess = mgr.removeNotification(NotificationMonitor
                .toNotificationEntry(statusBarNotification));
        if (isSuccess) {
            DebugLog.info("onNotificationRemoved" + statusBarNotification.toString());
        }
    }

}
