/*
 * TypeToken subclass that keeps the generic type ArrayList<String> so that Gson can rebuild the
 * saved package list.
 */
package com.yy.only.base.diy;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AppListTypeToken extends TypeToken<ArrayList<String>> {
    final NotificationAreaView area;

    AppListTypeToken(NotificationAreaView area) {
        this.area = area;
    }
}
