/*
 * Subclassing TypeToken keeps the generic type ArrayList<String> at runtime, so Gson can rebuild
 * the saved package list with string elements.
 */
package com.yy.only.base.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AppListTypeToken extends TypeToken<ArrayList<String>> {

    final NotificationAppListLoader loader;

    AppListTypeToken(NotificationAppListLoader notificationAppListLoader0) {
        super();
        loader = notificationAppListLoader0;
    }

}
