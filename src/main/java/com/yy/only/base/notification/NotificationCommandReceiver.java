/*
 * Turns command broadcasts for the notification monitor into cancel calls on that monitor. Only
 * the action "ACTION_NOTIFICATION_MONITOR" is handled. Its command extra selects cancelling one
 * notification or all of them, and any other command is ignored. Nothing is cancelled unless the
 * monitor is enabled, and a SecurityException from a cancel is printed and logged rather than
 * thrown.
 */
package com.yy.only.base.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.yy.only.base.utils.DebugLog;

final class NotificationCommandReceiver extends BroadcastReceiver {
    final NotificationMonitor monitor;

    NotificationCommandReceiver(NotificationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null
                || !intent.getAction().equals("ACTION_NOTIFICATION_MONITOR")) {
            return;
        }

        String command = intent.getStringExtra("EXTRA_KEY_COMMAND");

        try {
            if (TextUtils.equals(command, "COMMAND_CANCEL_ONE")) {
                DebugLog.info("cancel_one");
                String pkg = intent.getStringExtra("EXTRA_KEY_PKG");
                String tag = intent.getStringExtra("EXTRA_KEY_TAG");
                String key = intent.getStringExtra("EXTRA_KEY");
                // A missing id extra becomes Integer.MAX_VALUE.
                int id = intent.getIntExtra("EXTRA_KEY_ID", Integer.MAX_VALUE);

                if (monitor.enabled) {
                    // On API 21 and lower the notification is identified by package, tag and id;
                    // above that only the key extra is used, so senders must fill the extras that
                    // fit the device level.
                    if (Build.VERSION.SDK_INT <= 21) {
                        monitor.cancelNotification(pkg, tag, id);
                    } else {
                        monitor.cancelNotification(key);
                    }
                }
            } else if (TextUtils.equals(command, "COMMAND_CANCEL_ALL")) {
                DebugLog.info("cancel_all");

                if (monitor.enabled) {
                    monitor.cancelAllNotifications();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            DebugLog.error(e.getMessage());
        }
    }
}
