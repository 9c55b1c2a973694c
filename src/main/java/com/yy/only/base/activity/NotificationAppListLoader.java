/*
 * Rx source that emits the saved notification app list once and then completes. It reads the JSON
 * that AppListSaver writes. When nothing is stored, it emits AppScanner's common app packages
 * instead, so a first run starts from defaults.
 */
package com.yy.only.base.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.base.manager.AppScanner;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class NotificationAppListLoader implements Observable.OnSubscribe {

    final NotificationAppSelectionActivity activity;


    NotificationAppListLoader(NotificationAppSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        Subscriber subscriber = (Subscriber) object;
        String json = PreferenceUtils.getString("PREFS_KEY_NOTIFICATION_APP_LIST_JSON", "");
        // Only a missing or empty preference takes the default branch. A saved empty list goes
        // through Gson and comes back as an empty list.
        if (TextUtils.isEmpty(json)) {
            List<String> commonAppPackages = AppScanner.getCommonAppPackages();
            subscriber.onNext(commonAppPackages);
        } else {
            List<String> list = new Gson().fromJson(json, new AppListTypeToken(this).getType());
            subscriber.onNext(list);
        }
        subscriber.onCompleted();
    }

}
