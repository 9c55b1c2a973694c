/*
 * Turns a list of package names into JSON with Gson and stores it under the same preference key
 * that NotificationAppListLoader reads back.
 */
package com.yy.only.base.activity;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.List;

import rx.functions.Action1;

final class AppListSaver implements Action1 {

    final NotificationAppSelectionActivity activity;

    AppListSaver(NotificationAppSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        List<String> packages = (List<String>) object;
        // An empty list is saved as "[]", which the loader parses as an empty list instead of
        // falling back to defaults.
        String json = new Gson().toJson(packages);
        PreferenceUtils.putString("PREFS_KEY_NOTIFICATION_APP_LIST_JSON", json);
    }

}
