/*
 * Base for push messages shown as system notifications. The constructor registers each instance
 * with the push manager, which can then hand it delivered models and drop it by id when it is
 * cancelled. Subclasses fill in the id, notification and push model before show is called. show
 * posts to the system and mirrors the entry into the notification center, and applyDefaults turns
 * the model's "true" string flags into notification defaults.
 */
package com.yy.only.base.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.yy.only.base.BaseApplication;

public abstract class BasePushNotification implements PushNotificationItem {

    protected Context context;
    protected String type;
    protected String payload;
    protected String tag;
    protected int notificationId;
    protected Notification notification;
    protected RemoteViews remoteViews;
    protected PushModel pushModel;

    public BasePushNotification(Context context, String type, String payload) {
        this.context = context;
        this.type = type;
        this.payload = payload;
        PushNotificationManager.getInstance().registerHandler(this);
    }

    public final void show() {
        // The two steps are independent: with no notification, only the center entry is made, and
        // with no model, only the system notification is shown.
        if (notification != null) {
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(notificationId, notification);
        }

        if (pushModel != null) {
            Context context = BaseApplication.getInstance().getApplicationContext();
            NotificationItem entry = new NotificationItem(null);
            entry.setNotificationId(notificationId);
            entry.setPackageName(context.getPackageName());
            entry.setNotification(notification);
            entry.setPushModel(pushModel);
            entry.setType(2);

            // The center tells its listeners about this entry even when it then rejects it,
            // because onPosted runs before the center checks the package.
            NotificationCenter.getInstance().postNotification(entry);
        }

    }

    @Override
    public final int getId() {
        return notificationId;
    }

    protected final void applyDefaults(Notification notification) {
        if (pushModel == null) {
            return;
        }
        // Example: play_sound "true" and play_lights "true" give DEFAULT_SOUND | DEFAULT_LIGHTS;
        // any other value, including null, leaves that flag off.
        int defaultType = 0;
        if ("true".equals(pushModel.play_sound)) {
            defaultType |= Notification.DEFAULT_SOUND;
        }
        if ("true".equals(pushModel.play_vibrate)) {
            defaultType |= Notification.DEFAULT_VIBRATE;
        }
        if ("true".equals(pushModel.play_lights)) {
            defaultType |= Notification.DEFAULT_LIGHTS;
        }

        // When no flag is set, the notification's existing defaults are left as they are rather
        // than being set to zero.
        if (defaultType != 0) {
            notification.defaults = defaultType;
        }
    }
}
