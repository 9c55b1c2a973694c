/*
 * Eager singleton that builds push notifications from incoming JSON and keeps the handlers they
 * register. dispatchPush reads body.custom.type and body.custom.content, creates the matching
 * notification and shows it, and creating it registers it as a handler. deliver sends a parsed
 * model to every registered handler. cancelPush removes the system notification, informs the
 * center and drops the handlers with that id.
 */
package com.yy.only.base.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class PushNotificationManager {

    private static PushNotificationManager instance = new PushNotificationManager();
    /**
     * Wrapped with Collections.synchronizedList, so each single add, get or remove call takes the
     * list's lock.
     */
    private List<PushNotificationItem> handlers = Collections
            .synchronizedList(new ArrayList<PushNotificationItem>());

    public static PushNotificationManager getInstance() {
        return instance;
    }

    private PushNotificationManager() {

    }

    public final void registerHandler(PushNotificationItem notificationItem) {
        if (notificationItem != null) {
            handlers.add(notificationItem);
        }
    }

    public static void dispatchPush(Context context, String message) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);
            // A message without a top-level "body" key is ignored. If body lacks custom, type or
            // content, a JSONException is caught and printed, and nothing is shown. Example:
            // {"body":{"custom":{"type":"news","content":{...}}}} gives type "news" and a payload
            // that is the content object serialized back to text.
            if (jsonObject.has("body")) {
                jsonObject = jsonObject.getJSONObject("body");
                JSONObject custom = jsonObject.getJSONObject("custom");
                String type = custom.getString("type");
                String payload = custom.getJSONObject("content").toString();
                BasePushNotification notification = null;
                // Only "news" creates a notification; any other type leaves it null, so nothing is
                // shown.
                switch (type) {
                    case "news":
                        notification = new NewsPushNotification(context, message, payload);
                        break;
                    default:
                        break;
                }
                if (notification != null) {
                    notification.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new Gson is made per call, and an unknown type returns null, which deliver ignores.
     */
    public static PushModel parseModel(String type, String model) {
        PushModel pushModel = null;
        Gson gson = new Gson();
        switch (type) {
            case "news":
                pushModel = gson.fromJson(model, NewsPushModel.class);
                break;

            default:
                break;
        }
        return pushModel;
    }

    public final void cancelPush(Context context, String tag, int notificationId) {
        // An empty tag returns before anything is cancelled, including the system notification.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);

        NotificationCenter.getInstance().cancelNotification(tag, notificationId);

        // Walking backwards keeps removals from shifting the items still to be checked, and every
        // handler with the id is removed, not only the first.
        for (int i = handlers.size() - 1; i >= 0; i--) {
            PushNotificationItem item = handlers.get(i);
            if (item.getId() == notificationId) {
                handlers.remove(item);
            }
        }
    }

    public final void deliver(PushModel pushModel) {
        if (pushModel != null) {
            for (PushNotificationItem item : handlers) {
                item.onMessage(pushModel);
            }
        }
    }

}
