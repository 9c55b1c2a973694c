/*
 * Builds the request for one page of recently popular themes and adds it to the shared Netroid
 * queue. The offset-based start is converted into a 1-based page number.
 */
package com.yy.only.base.fragment;

import java.util.Locale;

import org.json.JSONObject;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;

public class RecentHotThemeListFragment extends DefaultThemeGridListFragment {
    @Override
    protected final JsonObjectRequest createRequest(int start, int pageSize, Listener<JSONObject> response) {
        String url;

        // Examples with pageSize 20: start 0 gives page 1, start 20 gives page 2, and start 30
        // gives ceil(1.5) + 1 = 3.
        int pageId = (int) Math.ceil((float) start / pageSize) + 1;

        url = String.format(Locale.US, "%s?pageId=%d&pageSize=%d&lang=%s", "http://api.themes.example/resourcePackage/getRecentlyHotThemeList.do", pageId, pageSize, ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, response);
        // The request is marked force-update before it is queued.
        request.setForceUpdate(true);
        NetroidManager.getRequestQueue().add(request);
        return request;
    }
}
