/*
 * Loads a paged list of recently hot themes. requestPage works out the next page from how many
 * themes are already loaded and queues the request with DownloadUtils. acceptThemes merges each
 * non-empty page, while a cached list is always accepted and replaces the shown themes.
 */
package com.yy.only.fragment;

import com.duowan.mobile.netroid.b.c;
import com.duowan.mobile.netroid.p;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class RecentHotThemeListFragment extends OnlineThemeGridListFragment {

    @Override
    protected final boolean isCacheValid(long localModifyTime) {
        return true;
    }

    @Override
    protected final void applyThemes(ArrayList<ThemePackageModel> themes, long lastModifyTime) {
        setThemes(themes);
    }

    @Override
    protected final boolean acceptThemes(ArrayList<ThemePackageModel> themes) {
        if (themes != null && !themes.isEmpty()) {
            return mergeThemes(themes);
        }
        return false;
    }

    @Override
    protected final c requestPage(int count, p<JSONObject> listener) {
        // the server pages the list in pages of 18 themes
        int pageId = (int) Math.ceil(count / 18.0F) + 1;
        String url =
                String.format(
                        Locale.US,
                        "%s?pageId=%d&pageSize=%d&lang=%s",
                        "http://themes.example/resourcePackage/getRecentlyHotThemeList.do", pageId, 18,
                        "zh-cn");
        DebugLog.log("request:" + url);

        // The request is added to DownloadUtils and also returned, so the caller keeps a handle to
        // it.
        c request = new c(url, listener, (byte) 0);
        request.e();
        DownloadUtils.getInstance().add(request);
        return request;
    }
}
