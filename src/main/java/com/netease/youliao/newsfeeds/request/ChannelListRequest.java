/*
 * Builds a signed GET to api/v1/channel/list on the default config. The query carries appkey,
 * platform and version, and the response is parsed as NNFChannels.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.core.AppConstants;
import com.netease.youliao.newsfeeds.model.NNFChannels;
import com.netease.youliao.newsfeeds.utils.DeviceUtil;

/**
 * 获取频道列表接口
 */
public class ChannelListRequest extends BaseRequest {
    /**
     * 获取频道列表接口
     */
    public ChannelListRequest(String appKey) {
        params.put("appkey", appKey);
        params.put("platform", AppConstants.PLATFORM);
        params.put("version", DeviceUtil.getVersion());
        // Signing comes after all three fields are in, so timestamp and signature cover them.
        addSignature(this.params);
    }

    @Override
    public Class getResponseClass() {
        return NNFChannels.class;
    }

    @Override
    public String getRelativeUrl() {
        return "api/v1/channel/list";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
