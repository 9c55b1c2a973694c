/*
 * Network callback for the ads of one wallpaper category. On success it parses the JSON reply with
 * ServerApi.parseAds and stores the ads in AdCacheManager under the categoryId given at
 * construction.
 */
package com.yy.only.base.fragment;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.AdCacheManager;

import java.util.ArrayList;

import org.json.JSONObject;

final class RecommendWallpaperAdCallback extends Listener {
    final RecommendWallpaperListFragment fragment;
    final int categoryId;

    RecommendWallpaperAdCallback(RecommendWallpaperListFragment owner, int id) {
        this.fragment = owner;
        this.categoryId = id;
    }

    @Override
    public final void onSuccess(Object o) {
        JSONObject result = (JSONObject) o;
        ArrayList<AdModel> ads = ServerApi.parseAds(result);
        // The parsed ads are copied into a new ArrayList, and the cache receives that copy.
        ArrayList<AdModel> newAdsList = new ArrayList<AdModel>();
        newAdsList.addAll(ads);
        AdCacheManager.getInstance().updateAds(
                categoryId,
                newAdsList);
    }
}
