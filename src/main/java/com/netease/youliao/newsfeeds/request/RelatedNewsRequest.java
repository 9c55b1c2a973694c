/*
 * Builds a signed GET to api/v1/info/related on the default config for articles related to newsId.
 * The scene is fixed to "r", and the response is parsed as NNFNews.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.model.NNFNews;

/**
 * 相关新闻
 */
public class RelatedNewsRequest extends BaseRequest {
    /**
     * 相关新闻
     *
     * @param longitude 必须和别的同时设置
     */
    public RelatedNewsRequest(String appKey, String userId, String deviceId, double longitude, double latitude, String newsId, String contentType) {
        params.put("appkey", appKey);
        params.put("userid", userId);
        params.put("deviceid", deviceId);
        params.put("scene", "r");
        // Uses the same rule as the news list: both coordinates must exceed 0.00001 in absolute
        // value, or neither is sent.
        if (Math.abs(longitude) > 0.00001 && Math.abs(latitude) > 0.00001) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        params.put("infoid", newsId);
        params.put("infotype", contentType);
        // Signing comes after infoid and infotype so that they are covered.
        addSignature(this.params);
    }

    @Override
    public Class getResponseClass() {
        return NNFNews.class;
    }

    @Override
    public String getRelativeUrl() {
        return "api/v1/info/related";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
