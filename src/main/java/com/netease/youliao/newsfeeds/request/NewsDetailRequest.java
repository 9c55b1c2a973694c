/*
 * Builds a GET to api/v1/info/detail on the default config for one article, identified by newsId
 * and producer. The response is parsed as NNFNewsDetails.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.utils.DeviceUtil;

/**
 * 新闻详情接口
 */
public class NewsDetailRequest extends BaseRequest {
    /**
     * 新闻详情接口
     *
     * @param appKey   应用的消息Key
     * @param newsId   本次新闻ID
     * @param contentType 生产者标识
     */
    public NewsDetailRequest(String appKey, String newsId, String contentType) {
        params.put("appkey", appKey);
        params.put("infoid", newsId);
        params.put("producer", contentType);
        // platform is fixed at 1 in this request.
        params.put("platform", 1);
        params.put("version", DeviceUtil.getVersion());
        // A timestamp is sent, but addSignature is not called, so the query has no signature
        // field.
        params.put("timestamp", System.currentTimeMillis());
    }

    @Override
    public Class getResponseClass() {
        return NNFNewsDetails.class;
    }

    @Override
    public String getRelativeUrl() {
        return "api/v1/info/detail";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
