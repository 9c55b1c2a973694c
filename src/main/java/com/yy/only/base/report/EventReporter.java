/*
 * Static helpers that forward analytics events to MobclickAgent with the application context. Some
 * of them build the parameter map first, and one of them checks a stored preference flag so that
 * it reports only once.
 */
package com.yy.only.base.report;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.HashMap;

public final class EventReporter {

    /**
     * Sends eventName only while the preference flag is unset. The flag is written after the send,
     * so every later call, whatever name it passes, reports nothing.
     */
    public static void reportLaunchOnce(String eventName) {
        if (!PreferenceUtils.getBoolean("PREFERENCE_DID_REPORT_LAUNCH", false)) {
            MobclickAgent.onEvent(BaseApplication.getAppContext(), eventName);
            PreferenceUtils.putBoolean("PREFERENCE_DID_REPORT_LAUNCH", true);
        }
    }

    public static void reportEventValue(String eventName, int value, HashMap<String, String> params) {
        MobclickAgent.onEventValue(BaseApplication.getAppContext(), eventName, params, value);
    }

    public static void reportEvent(String eventName, HashMap<String, String> params) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), eventName, params);
    }

    public static void reportAppDownload(AppModel model) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The empty-string prefix turns a null package name into the text "null" instead of
        // storing a null value in the map.
        params.put("app_package_id", "" + model.getPackageName());
        EventReporter.reportEvent("app_download", params);
    }

    public static void reportWeatherOpen(String newsType) {
        HashMap<String, String> pushType = new HashMap<String, String>();
        pushType.put("news_type", newsType);
        EventReporter.reportEvent("weather_new_open", pushType);
    }
}
