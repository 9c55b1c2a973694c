/*
 * Fetches the themes tied to one banner, 18 per page, and merges each non-empty page into the
 * grid. The banner id comes from the fragment arguments. No sequence is tracked: the cache always
 * counts as valid, and applied lists replace the shown themes without comparison.
 */
package com.yy.only.fragment;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class BannerThemeListFragment extends OnlineThemeGridListFragment {

    @Override
    protected final boolean isCacheValid(long sequence) {
        // There is no sequence to compare, so cached data is never treated as stale.
        return true;
    }

    @Override
    protected final void applyThemes(ArrayList<ThemePackageModel> packages, long sequence) {
        setThemes(packages);
    }

    @Override
    protected final boolean acceptThemes(ArrayList<ThemePackageModel> packages) {
        // Returns true only for a non-empty list that mergeThemes reports as merged.
        return packages != null && !packages.isEmpty() && mergeThemes(packages);
    }

    @Override
    protected final com.duowan.mobile.netroid.b.c requestPage(int offset, com.duowan.mobile.netroid.p<JSONObject> listener) {
        // The offset is turned into a 1-based page number: offset 0 gives 1, offset 18 gives 2,
        // and offset 20 gives ceil(1.11)+1 = 3.
        final int pageId = (int) Math.ceil(offset / 18.0F) + 1;
        // Falls back to banner id 0 when there are no arguments or the key is absent.
        final int bannerId = getArguments() != null ? getArguments().getInt("KEY_BANNER_ID", 0) : 0;
        final String url = String.format(Locale.US, "%s?bannerId=%d&pageId=%d&pageSize=%d",
                "http://res.themeshop.example/resourcePackage/listByBanner.do", bannerId, pageId, 18);

        DebugLog.log("request:" + url);
        com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, listener, (byte) 0);
        request.e();
        DownloadUtils.getInstance().enqueue(request);
        return request;
    }

}
