/*
 * Process-wide singleton that keeps notification entries from two specific app packages, counts
 * them per package, and reports changes to listeners and to the rest of the app. Entries arrive
 * through postNotification from status-bar tasks and push notifications. They leave through
 * removeNotification or clear, and each list change sends the update broadcast. Listeners hear
 * about every post, removal and cancel before the center filters or matches anything.
 */
package com.yy.only.base.notification;

import android.app.Notification;
import android.content.Intent;
import android.text.TextUtils;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.utils.DebugLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A notification center
 */
public class NotificationCenter {

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static NotificationCenter instance;
    /**
     * Per-package counters raised in postNotification and reset only by clear.
     */
    private int wechatCount = 0;
    private int qqCount = 0;
    private Set<NotificationListener> listeners = new HashSet<NotificationListener>();
    private ArrayList<NotificationItem> notifications = new ArrayList<NotificationItem>();
    /**
     * The lock is the class object itself, the same monitor that the static synchronized
     * getInstance holds.
     */
    private Object lock = NotificationCenter.class;

    private NotificationCenter() {
    }

    /**
     * Add a new listener
     */
    public final void addListener(NotificationListener l) {
        listeners.add(l);
    }

    /**
     * Remove listener
     */
    public final void removeListener(NotificationListener l) {
        listeners.remove(l);
    }

    public synchronized static NotificationCenter getInstance() {
        if (null == instance) {
            instance = new NotificationCenter();
        }

        return instance;
    }

    /**
     * Clear all notifications
     */
    public final void clear() {
        DebugLog.info("NotificationMgr clear");

        // The list and both counters are reset together inside the lock, and the broadcast is sent
        // from there too.
        synchronized (lock) {
            notifications.clear();
            qqCount = 0;
            wechatCount = 0;
            sendUpdateBroadcast();
        }
    }

    /**
     * The intent carries only the action and no extras, so receivers learn that something changed
     * but not what.
     */
    private static void sendUpdateBroadcast() {
        Intent intent = new Intent("com.yy.only.ACTION_NOTIFICATION_UPDATED");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Post a notification
     */
    public final boolean postNotification(NotificationItem entry) {
        // Listeners are called first and for every entry, including null entries and entries the
        // center then rejects.
        for (NotificationListener l : listeners) {
            l.onPosted(entry);
        }
        // Only the package of the notification's content view decides acceptance. The first of the
        // two package names raises one counter and the second raises the other. An entry with no
        // notification or content view, or with any other package, returns false and leaves the
        // list untouched.
        boolean isUnknow = true;
        if (null != entry && null != entry.getNotification()
                && null != entry.getNotification().contentView) {
            String pkg = entry.getNotification().contentView.getPackage();

            if ("com.tencent.mm".equals(pkg)) {
                ++wechatCount;
                isUnknow = false;
            } else if ("com.tencent.mobileqq".equals(pkg)) {
                ++qqCount;
                isUnknow = false;
            }
        }

        /**
         * notifications from other packages are not counted
         */
        if (isUnknow) {
            return false;
        }

        synchronized (lock) {
            notifications.add(entry);
        }
        // Sent after the lock is released, once per accepted entry.
        sendUpdateBroadcast();

        return true;
    }

    /**
     * Remove a notification
     */
    public final boolean removeNotification(NotificationItem entry) {
        // A null entry returns false at once, before any listener is told.
        if (null == entry) {
            return false;
        }

        // listeners
        for (NotificationListener l : listeners) {
            l.onNotificationRemoved(entry);
        }

        synchronized (lock) {
            // For each stored entry the tests run in order and the first hit wins: tagged entries
            // with equal ids, then the same object, then the same Notification instance, then
            // equal ticker text together with the same content view package.
            NotificationItem preNE = null;

            for (NotificationItem ne : notifications) {
                if ((entry == null && ne == null)
                        || (entry != null && ne == null)
                        || (entry == null && ne != null)) {
                    continue;
                }

                /**
                 * tagged entries with the same id match
                 */
                if (entry.hasTag() && ne.hasTag()
                        && ne.getNotificationId() == entry.getNotificationId()) {
                    preNE = ne;
                    break;
                }

                /**
                 * Is this notification in list?
                 */
                if (ne == entry) {
                    preNE = ne;
                    break;
                }

                Notification a = ne.getNotification();
                Notification b = entry.getNotification();

                if (a != null && a == b) {
                    preNE = ne;
                    break;
                } else if (a != null && b != null) {
                    // Example: ticker "A" against "A" goes on to the package check, while "A"
                    // against null or "B" skips this entry. Two null tickers also skip it, so such
                    // entries match only by tag, identity or shared Notification.
                    if (a.tickerText != null || b.tickerText != null) {
                        // tickerText not equal?
                        if (a.tickerText != null && !a.tickerText.equals(b.tickerText)) {
                            continue;
                        }
                        if (b.tickerText != null && !b.tickerText.equals(a.tickerText)) {
                            continue;
                        }
                    } else {
                        continue;
                    }

                    // & contentView equal?
                    if (a.contentView == null || b.contentView == null || a.contentView.getPackage() == null
                            || b.contentView.getPackage() == null) {
                        continue;
                    }

                    if (a.contentView.getPackage().equals(b.contentView.getPackage())) {
                        preNE = ne;
                        break;
                    }
                }

            }

            // Only the first matching entry is removed, and the counters are not lowered.
            if (preNE != null) {
                notifications.remove(preNE);
                sendUpdateBroadcast();
                return true;
            }
        }

        return false;
    }

    /**
     * Cancel a notification
     */
    public final boolean cancelNotification(String tag, int notificationId) {
        // An empty or null tag returns false without calling listeners. The stored list is never
        // touched here.
        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        // listeners
        for (NotificationListener l : listeners) {
            l.onCancelled(tag, notificationId);
        }

        return true;
    }
}
