/*
 * Builds the hot-wallpaper page request for the wallpaper grid base class and gives that list its
 * own preference key. The request is queued here before it is returned, and its JSON response goes
 * to the given listener.
 */
package com.yy.only.base.fragment;

import java.util.Locale;

import org.json.JSONObject;

import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;

public class TopWallpaperListFragment extends DefaultWallpaperGridListFragment {
    @Override
    protected final com.duowan.mobile.netroid.request.JsonObjectRequest createRequest(int start, int pageSize, com.duowan.mobile.netroid.Listener<JSONObject> longCallBack) {
        // For example, start 40 with pageSize 20 gives ceil(2.0)+1 = page 3, and start 0 gives
        // page 1.
        int pageId = (int) Math.ceil(start / (float) pageSize) + 1;
        String url = String.format(Locale.US, "%s?pageId=%d&pageSize=%d&lang=%s", "http://api.themes.example/wallpaper/getHotWallpaperList.do", pageId, pageSize, ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        com.duowan.mobile.netroid.request.JsonObjectRequest longNetworkRequest = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, longCallBack);
        longNetworkRequest.setForceUpdate(true);
        NetroidManager.getRequestQueue().add(longNetworkRequest);
        return longNetworkRequest;
    }

    /**
     * Overridden so that this list's stored data has its own preference key.
     */
    @Override
    protected final String getPrefKey() {
        return "PREFS_KEY_WALLPAPER_TOP_LIST";
    }
}
