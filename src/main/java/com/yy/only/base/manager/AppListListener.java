/*
 * Turns the server's app list response into RecommendedAppInfo entries and caches them on the
 * manager.
 */
package com.yy.only.base.manager;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.download.ServerApi;

import org.json.JSONObject;

import java.util.ArrayList;

final class AppListListener extends Listener<JSONObject> {
    final AppDownloadManager manager;

    AppListListener(AppDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        ArrayList<RecommendedAppInfo> apps = new ArrayList<RecommendedAppInfo>();
        for (AppModel app : ServerApi.parseApps(response)) {
            apps.add(new RecommendedAppInfo(app));
        }
        // Stored before refresh, so refresh replays the list to listeners instead of fetching it
        // again.
        manager.apps = apps;
        manager.refresh();
    }
}
