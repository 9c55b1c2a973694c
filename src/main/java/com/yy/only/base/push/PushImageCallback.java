package com.yy.only.base.push;

import android.content.Intent;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

/**
 * Shows the push notification once its icon is downloaded to iconPath, or without the icon when
 * the download fails.
 */
final class PushImageCallback extends Listener<Void> {
    final PushMessageReceiver receiver;
    final Intent intent;
    final String title;
    final String content;
    final String iconPath;

    PushImageCallback(PushMessageReceiver receiver, Intent intent, String title, String content, String iconPath) {
        this.receiver = receiver;
        this.intent = intent;
        this.title = title;
        this.content = content;
        this.iconPath = iconPath;
    }

    @Override
    public final void onSuccess(Void response) {
        // iconPath points at a usable file only after the download succeeded.
        receiver.showNotification(intent, title, content, iconPath);
    }

    @Override
    public final void onError(NetroidError error) {
        // A failed icon download still shows the notification, only without an icon.
        receiver.showNotification(intent, title, content, null);
    }
}
