/*
 * A GET request to a caller-given relative path on the InMobi config chosen by appKey. It adds no
 * params itself, and the response is parsed as InMobiRequest.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.model.inmobi.InMobiRequest;

public class InMobiAdRequest extends BaseRequest {
    private String path;

    public InMobiAdRequest(String appKey, String path) {
        super(AppContext.getInstance().getInMobiConfig(appKey));
        this.path = path;
    }

    @Override
    public Class getResponseClass() {
        return InMobiRequest.class;
    }

    @Override
    public String getRelativeUrl() {
        return path;
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
