/*
 * A notification listener service that turns each connect, post and remove callback into a task
 * posted to the main looper. On connect it marks itself enabled, registers a local receiver for
 * the monitor action, and queues a load of the notifications already showing. On disconnect it
 * clears that flag and unregisters the receiver.
 */
package com.yy.only.base.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Feeds the system's notifications to NotificationCenter while the user allows notification
 * access; the lock service asks the system to connect it.
 */
public class NotificationMonitor extends NotificationListenerService {
    boolean enabled;
    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NotificationCommandReceiver commandReceiver;

    public NotificationMonitor() {
        // When the system creates the service, the service itself serves as its context.
        context = this;
    }

    public NotificationMonitor(Context context) {
        this.context = context;
    }

    public static NotificationItem toNotificationEntry(StatusBarNotification sbn) {
        return new NotificationItem(sbn);
    }

    public final void start() {
        if (Build.VERSION.SDK_INT >= 24) {
            // requestRebind exists only from API 24, so on older releases start does nothing.
            requestRebind(new ComponentName(context, NotificationMonitor.class));
        }
    }

    @Override
    public void onListenerConnected() {
        enabled = true;
        commandReceiver = new NotificationCommandReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, new IntentFilter("ACTION_NOTIFICATION_MONITOR"));
        // The active notifications are loaded after the receiver is registered, and on the main
        // thread, like the post and remove tasks.
        handler.post(new ActiveNotificationsLoader(this));
    }

    @Override
    public void onListenerDisconnected() {
        enabled = false;
        // The receiver is null when a disconnect arrives without a prior connect, so the
        // unregister step is skipped.
        if (commandReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
            commandReceiver = null;
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Posting to the main looper keeps the tasks in arrival order and off the binder thread.
        handler.post(new NotificationPostedTask(this, sbn));
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        handler.post(new NotificationRemovedTask(this, sbn));
    }
}
