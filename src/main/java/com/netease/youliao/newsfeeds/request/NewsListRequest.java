/*
 * Builds a signed GET to api/v1/info/list on the default config that asks for num articles of a
 * channel. The query carries user, device, scene and group ids, device model, network type,
 * carrier and version. lastDeliverId and the coordinates are added only when their conditions
 * hold, and the response is parsed as NNFNews.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.core.AppConstants;
import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.utils.DeviceUtil;

/**
 *  新闻列表接口
 */
public class NewsListRequest extends BaseRequest {
    /**
     * 新闻列表接口
     *
     * @param appkey    开发者分配的Key
     * @param userId    用户ID
     * @param deviceId  设备ID
     * @param platform  操作系统
     * @param channelId 频道ID
     * @param num       请求的新闻数量
     * @param scene     场景
     * @param group     所属分组
     * @param longitude 用户经度，需和纬度同时有效才会上报
     * @param latitude  用户纬度，需和经度同时有效才会上报
     * @param lastDeliverId  用户历史落版新闻ID，仅在指定分组下上报
     */
    public NewsListRequest(String appkey, String userId, String deviceId, int platform, String channelId, int num, String scene, int group, double longitude, double latitude, long lastDeliverId) {
        params.put("appkey", appkey);
        params.put("userid", userId);
        params.put("deviceid", deviceId);
        params.put("platform", platform);
        params.put("channelid", channelId);
        params.put("num", num);
        params.put("scene", scene);
        params.put("group", group);
        // lastDeliverId is sent only when it is positive and the group equals LAST_DELIVER_GROUP.
        // In any other case the key is left out.
        if (lastDeliverId > 0 && group == AppConstants.LAST_DELIVER_GROUP) {
            params.put("lastDeliverId", lastDeliverId);
        }
        // Both coordinates must have an absolute value above 0.00001, or neither is sent. For
        // example, (116.4, 0.0) leaves out both.
        if (Math.abs(longitude) > 0.00001 && Math.abs(latitude) > 0.00001) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        params.put("deviceModel", DeviceUtil.getDeviceModel());
        params.put("networkType", DeviceUtil.getNetworkType(AppContext.getInstance().getContext()));
        params.put("carrier", DeviceUtil.getCarrier(AppContext.getInstance().getContext()));
        params.put("version", DeviceUtil.getVersion());
        // Signing runs last so that every field put above is covered.
        addSignature(this.params);
    }

    @Override
    public Class getResponseClass() {
        return NNFNews.class;
    }

    @Override
    public String getRelativeUrl() {
        return "api/v1/info/list";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
