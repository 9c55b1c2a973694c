package com.yy.only.base.notification;

/**
 * Called on the thread that calls NotificationCenter, without its lock held.
 */
public interface NotificationListener {
    /**
     * Called when a new notification was posted
     */
    void onPosted(final NotificationItem entry);

    /**
     * Called when a notification was cancelled
     */
    void onCancelled(final String tag, final int notificationId);

    /**
     * Called when a notification was removed
     */
    void onNotificationRemoved(final NotificationItem entry);
}
