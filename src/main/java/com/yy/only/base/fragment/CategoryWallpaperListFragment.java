package com.yy.only.base.fragment;

import android.os.Bundle;

import java.util.Locale;

import org.json.JSONObject;

import com.duowan.mobile.netroid.p;
import com.duowan.mobile.netroid.b.c;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;

public class CategoryWallpaperListFragment extends DefaultWallpaperGridListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadHistory();
        loadData();
    }

    private String getTagId() {
        return (getArguments() != null) ? getArguments().getString("KEY_WALLPAPER_TAG_ID", "") : "";
    }

    @Override
    protected final c createRequest(int page, int pageSize, p<JSONObject> listener) {
        // Turns an item offset into a 1-based page id. With pageSize 24: page 0 gives 1, page 24
        // gives 2, and page 25 gives ceil(25/24)+1 = 3.
        int pageId = (int) Math.ceil((float) page / pageSize) + 1;
        String tagId = getTagId();
        String url = String.format(Locale.US,
                "%s?catalogId=%s&pageId=%d&pageSize=%d&lang=%s",
                "http://api.sample.example/wallpaper/listByCatalog.do",
                tagId, pageId, pageSize, ServerApi.getApiLang());
        DebugLog.info("request:" + url);
        c request = new c(url, listener, (byte) 0);
        request.a(true);
        NetroidManager.getRequestQueue().a(request);
        return request;
    }


    @Override
    protected final String getPrefKey() {
        // Each tag id gets its own history key. This override is what enables
        // loadHistory/saveHistory, which skip an empty key.
        return "PREF_KEY_WALLPAPER_CATEGORY" + getTagId();
    }

}
