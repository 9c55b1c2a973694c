/*
 * One static flag gates the news notification. initialize and reset clear it, and prepare sets it.
 * attach and update ask the NewsProvider to post news only while the flag is clear, a provider
 * exists, and the news-push preference, which defaults to true, is on.
 */
package com.yy.only.base.notification;

import android.content.Context;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.manager.NewsProvider;
import com.yy.only.base.storage.PreferenceUtils;

/**
 * Shows the news notification once per lock service start while the user keeps news push on.
 */
public final class NotificationHelper {
    private static final NotificationHelper instance = new NotificationHelper();
    private static boolean newsShown;

    public static NotificationHelper getInstance() {
        return instance;
    }

    public static void initialize() {
        newsShown = false;
    }

    public static void reset() {
        newsShown = false;
    }

    public static void prepare(Context context) {
        newsShown = true;
    }

    public static void attach(Context context) {
        update(context);
    }

    public static void update(Context context) {
        NewsProvider provider = BaseApplication.getInstance().getNewsProvider();
        // update does not set the flag itself, so each call made before prepare can post news
        // again.
        if (!newsShown && provider != null && PreferenceUtils.getBoolean("PREFS_KEY_NEWS_NOTIFICATION_PUSH", true)) {
            provider.createNotificationNews(context);
        }
    }
}
