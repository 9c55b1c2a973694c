/*
 * Replaces the area's package whitelist when the app-list-changed local broadcast arrives. If the
 * list extra is missing, the whitelist stays empty, so every type-0 notification is filtered out
 * until a new list arrives.
 */
package com.yy.only.base.diy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

final class NotificationReceiver extends BroadcastReceiver {
    final NotificationAreaView area;

    NotificationReceiver(NotificationAreaView area) {
        this.area = area;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("ACTION_NOTIFICATION_APP_LIST_CHANGED")) {
            ArrayList<String> list = intent.getStringArrayListExtra("EXTRA_NOTIFICATION_APP_LIST");
            area.appPackages.clear();
            if (list != null) {
                area.appPackages.addAll(list);
            }
        }
    }
}
