package com.yy.only.base.notification;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Receives a push message body and hands it to PushNotificationManager on the main thread.
 */
public class UMengPushService extends IntentService {
    public UMengPushService() {
        super("UMengPushService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an intent without a body is dropped silently.
        String message = intent == null ? null : intent.getStringExtra("body");
        if (message != null) {
            // onHandleIntent runs on a worker thread, so the task is posted to the main looper
            // before it touches notifications or UI.
            new Handler(Looper.getMainLooper()).post(new PushMessageTask(this, message));
        }
    }
}
