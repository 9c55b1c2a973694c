/*
 * Holds what one lock-screen card needs. Built from a StatusBarNotification, it copies that
 * notification's id, package, tag, post time, key and Notification object, and reads the title,
 * text and large icon from the notification's extras. Built from null, every field keeps its
 * default, and callers fill in the id, package, notification and push model through the setters.
 * The constructor never sets the type, so a card stays type 0 until setType is called.
 */
package com.yy.only.base.notification;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

/**
 * One card of the lock screen's notification list. Type 0 is a system notification, 1 the
 * permission placeholder, 2 a push message, 3 a news item and 4 an ad.
 */
public class NotificationItem {
    private int type;
    private int id;
    private String packageName;
    private String tag;
    private String key;
    private long postTime;
    private String title = "";
    private String content = "";
    private Bitmap icon;
    private Notification notification;
    private PushModel pushModel;

    public NotificationItem(StatusBarNotification sbn) {
        // A null argument leaves the id at 0, the title and content empty, and the key, icon and
        // notification null.
        if (sbn != null) {
            id = sbn.getId();
            packageName = sbn.getPackageName();
            tag = sbn.getTag();
            postTime = sbn.getPostTime();
            // getKey exists only from API 20, so on older releases the key stays null.
            if (Build.VERSION.SDK_INT >= 20) {
                key = sbn.getKey();
            }
            notification = sbn.getNotification();
            Bundle extras = notification.extras;
            if (extras != null) {
                CharSequence text = extras.getCharSequence(Notification.EXTRA_TITLE);
                // A missing title or text becomes an empty string, so the getters never return
                // null for these fields.
                title = text == null ? "" : text.toString();
                text = extras.getCharSequence(Notification.EXTRA_TEXT);
                content = text == null ? "" : text.toString();
                Object largeIcon = extras.get(Notification.EXTRA_LARGE_ICON);
                // The large icon is kept only when the extras hold it as a Bitmap; any other form
                // leaves the icon null.
                icon = largeIcon instanceof Bitmap ? (Bitmap) largeIcon : null;
            }
        }
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getId() {
        return id;
    }

    /**
     * Reads the same field as getId, so setNotificationId changes what both getters return.
     */
    public final int getNotificationId() {
        return id;
    }

    public final void setNotificationId(int id) {
        this.id = id;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean hasTag() {
        // Returns false for both a null tag and an empty one.
        return !TextUtils.isEmpty(tag);
    }

    public final String getKey() {
        return key;
    }

    public final long getPostTime() {
        return postTime;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public final Notification getNotification() {
        return notification;
    }

    public final void setNotification(Notification notification) {
        this.notification = notification;
    }

    public final PushModel getPushModel() {
        return pushModel;
    }

    public final void setPushModel(PushModel pushModel) {
        this.pushModel = pushModel;
    }
}
