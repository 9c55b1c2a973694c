/*
 * Handles the broadcasts sent by the news notification. The open action opens the stored item and
 * logs an open event. Any other action logs a delete event. In every case, both the bar and
 * lock-screen entries are then removed.
 */
package com.yy.only.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;

public class NNewsNotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_OPEN_NOTIFICATION = "ACTION_OPEN_NNEWS_NOTIFICATION";
    public static final String ACTION_CANCEL_NOTIFICATION = "ACTION_CANCEL_NNEWS_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (ACTION_OPEN_NOTIFICATION.equals(intent.getAction())) {
                NNewsNotificationManager.getInstance().openNotification();
                MobclickAgent.onEvent(BaseApplication.getInstance(),"notice_news_open");
            }else{
                MobclickAgent.onEvent(BaseApplication.getInstance(),"notice_news_delete");
            }
            NNewsNotificationManager.getInstance().deleteNotification();
        }
    }

}
