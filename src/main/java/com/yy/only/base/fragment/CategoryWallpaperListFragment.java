/*
 * Wallpaper grid for one catalog, whose id is the "KEY_WALLPAPER_TAG_ID" argument. On create it
 * loads saved history through the parent and then the first page. createRequest builds the catalog
 * URL, adds the request to the shared Netroid queue and returns it. getPrefKey gives a key per
 * tag, which turns on history saving in the parent.
 */
package com.yy.only.base.fragment;

import android.os.Bundle;

import java.util.Locale;

import org.json.JSONObject;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;

public class CategoryWallpaperListFragment extends DefaultWallpaperGridListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadHistory();
        loadInitialPage();
    }

    private String getTagId() {
        return (getArguments() != null) ? getArguments().getString("KEY_WALLPAPER_TAG_ID", "") : "";
    }

    @Override
    protected final JsonObjectRequest createRequest(int page, int pageSize, Listener<JSONObject> listener) {
        // page is divided by pageSize and rounded up to give a 1-based page number: with pageSize
        // 24, page 0 gives 1, page 24 gives 2 and page 25 gives 3.
        int pageId = (int) Math.ceil((float) page / pageSize) + 1;
        String tagId = getTagId();
        String url = String.format(Locale.US,
                "%s?catalogId=%s&pageId=%d&pageSize=%d&lang=%s",
                "http://api.sample.example/wallpaper/listByCatalog.do",
                tagId, pageId, pageSize, ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request.setForceUpdate(true);
        // The request is queued here, and the same object is also returned to the caller.
        NetroidManager.getRequestQueue().add(request);
        return request;
    }


    @Override
    protected final String getPrefKey() {
        // A non-empty key per tag turns on the parent's history load and save, and gives each
        // catalog a separate cache.
        return "PREF_KEY_WALLPAPER_CATEGORY" + getTagId();
    }

}
