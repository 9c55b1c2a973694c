/*
 * Builds an unsigned GET to api/v1/ad/ytg/single on the ad service config for one ad of a
 * category. The query carries the app id, platform, device ids, network status, optional bssid and
 * GPS data from AppContext, and the response is parsed as AdResponse.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.core.AppConstants;
import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.model.ad.AdResponse;

/**
 * 拉取易推广单个广告
 */
public class SingleAdRequest extends BaseRequest {

    /**
     * 拉取易推广单个广告
     */
    public SingleAdRequest(String appId, String category) {
        super(AppContext.getInstance().getYtgConfig());

        params.put("appId", appId);
        params.put("platform", AppConstants.AD_PLATFORM);
        params.put("imei", AppContext.getInstance().getImei());
        params.put("androidId", AppContext.getInstance().getAndroidId());
        params.put("networkStatus", AppContext.getInstance().getNetworkStatus());
        String bssid = AppContext.getInstance().getBssid();
        // bssid is sent only when available and is otherwise left out.
        if (AppContext.getInstance().isBssidAvailable()) {
            params.put("bssid", bssid);
        }
        // Unlike the news requests, latitude and longitude are sent even when they are zero.
        params.put("la", AppContext.getInstance().getLatitude());
        params.put("lo", AppContext.getInstance().getLongitude());
        params.put("gpsTimestamp", AppContext.getInstance().getGpsTimestamp());
        params.put("category", category);
    }

    @Override
    public Class getResponseClass() {
        return AdResponse.class;
    }

    @Override
    public String getRelativeUrl() {
        return "api/v1/ad/ytg/single";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
