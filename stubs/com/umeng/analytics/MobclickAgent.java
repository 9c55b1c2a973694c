// Stand-in for Umeng analytics' MobclickAgent (the served 6.1.4 lacks updateOnlineConfig): counts events in memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    static final Map<String, Integer> events = new HashMap<String, Integer>();

    public static void setDebugMode(boolean on) {
    }

    public static void setCatchUncaughtExceptions(boolean on) {
    }

    public static void openActivityDurationTrack(boolean on) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onEvent(Context context, String id) {
        onEventValue(context, id, null, 0);
    }

    public static void onEvent(Context context, String id, Map<String, String> map) {
        onEventValue(context, id, map, 0);
    }

    public static synchronized void onEventValue(Context context, String id, Map<String, String> map, int value) {
        Integer n = events.get(id);
        events.put(id, n == null ? 1 : n + 1);
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
