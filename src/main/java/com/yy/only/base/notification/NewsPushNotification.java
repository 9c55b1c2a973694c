/*
 * Builds a news push from its payload. The payload is parsed as a news model, and that model's
 * title becomes an auto-cancelling notification with the app icon. The base class's defaults are
 * then applied to the notification.
 */
package com.yy.only.base.notification;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.yy.only.base.R;

/**
 * A pushed news item: a status bar notification plus a card on the lock screen.
 */
public final class NewsPushNotification extends BasePushNotification {
    public NewsPushNotification(Context context, String type, String payload) {
        super(context, type, payload);
        pushModel = PushNotificationManager.parseModel("news", payload);
        // The mask keeps only the low 28 bits of the current time, so the id is never negative.
        notificationId = (int) (System.currentTimeMillis() & 0xFFFFFFF);
        tag = "news";
        // When the payload does not parse, no notification is built here.
        if (pushModel != null) {
            notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.appicon_48)
                    .setContentTitle(((NewsPushModel) pushModel).title).setAutoCancel(true).build();
            applyDefaults(notification);
        }
    }

    @Override
    public final void onMessage(PushModel pushModel) {
    }
}
