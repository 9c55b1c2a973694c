/*
 * Builds a JSON POST to api/v1/ad/ytg/batch on the ad service config. It asks for batchAmounts
 * ads, all from the same locationId, and sends the app id, platform, device ids, network status,
 * optional bssid and GPS data taken from AppContext. The response is parsed as AdResponse, the
 * same type AdsLoader reads its ads from.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.core.AppConstants;
import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.c.ContentType2;
import com.netease.youliao.newsfeeds.model.ad.AdLocation;
import com.netease.youliao.newsfeeds.model.ad.AdResponse;

/**
 * 批量请求易推广广告
 */
public class BatchAdRequest extends BaseRequest {
    /**
     * 批量请求易推广广告
     *
     * @param appId        分配的应用唯一标识
     * @param locationId   广告位标识
     * @param batchAmounts 数组长度即请求的批次数量，每个批次均拉取locationId广告位的广告
     */
    public BatchAdRequest(String appId, String locationId, int batchAmounts) {
        super(AppContext.getInstance().getYtgConfig());

        call.put("appId", appId);
        call.put("platform", AppConstants.AD_PLATFORM);
        call.put("imei", AppContext.getInstance().getImei());
        call.put("androidId", AppContext.getInstance().getAndroidId());
        call.put("networkStatus", AppContext.getInstance().getNetworkStatus());
        String bssid = AppContext.getInstance().getBssid();
        // bssid is added only when it is available. Otherwise the key is left out of the body
        // rather than sent as null.
        if (AppContext.getInstance().isBssidAvailable()) {
            call.put("bssid", bssid);
        }
        call.put("la", AppContext.getInstance().getLatitude());
        call.put("lo", AppContext.getInstance().getLongitude());
        call.put("gpsTimestamp", AppContext.getInstance().getGpsTimestamp());
        // Creates one AdLocation per batch, all with the same locationId. For example, 3 gives
        // three identical entries and 0 gives an empty array.
        AdLocation[] locations = new AdLocation[batchAmounts];
        for (int i = 0; i < batchAmounts; i++) {
            AdLocation location = new AdLocation(locationId);
            locations[i] = location;
        }
        call.put("locations", locations);
    }

    @Override
    public Class getResponseClass() {
        return AdResponse.class;
    }

    @Override
    public String getRelativeUrl() {
        return "api/v1/ad/ytg/batch";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    protected ContentType2 getBodyType() {
        return ContentType2.JSON;
    }
}
