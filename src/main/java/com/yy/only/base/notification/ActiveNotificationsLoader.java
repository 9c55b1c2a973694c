/*
 * Rebuilds the notification center's list from the notifications currently in the status bar, run
 * as a task that holds the monitor. It does nothing unless the monitor is enabled. It then clears
 * the center and posts each active notification again, and the center keeps only those it accepts.
 * Any exception is printed and swallowed.
 */
package com.yy.only.base.notification;

import android.service.notification.StatusBarNotification;

import com.yy.only.base.utils.DebugLog;

final class ActiveNotificationsLoader implements Runnable {

    final NotificationMonitor monitor;

    ActiveNotificationsLoader(NotificationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        try {
            if (monitor.enabled) {
                StatusBarNotification[] allNotifications = monitor.getActiveNotifications();
                NotificationCenter mgr = NotificationCenter.getInstance();
                // Clearing first keeps entries from being doubled on a reload, and it also resets
                // the per-package counters and sends an update broadcast before anything is
                // reposted.
                mgr.clear();
                for (StatusBarNotification sbn : allNotifications) {
                    if (mgr.postNotification(NotificationMonitor.toNotificationEntry(sbn))) {
                        DebugLog.info("Notification:" + sbn.toString() + " "
                                + sbn.getNotification().tickerText);
                    }
                }
                DebugLog.info("NotificationMonitor addAll success, message count:"
                        + allNotifications.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
