/*
 * Builds a JSON POST to api/v1/dot/ytg on the ad service config that reports one ad monitoring
 * event. It sends the device identifiers, app name, network status, op code and monitor URL
 * together with a show time and fixed platform and model values. The response is read as a plain
 * String.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.core.AppConstants;
import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.c.ContentType2;

/**
 * 广告效果监控接口
 */
public class AdMonitorRequest extends BaseRequest {

    /**
     * @param imei       手机IMEI
     * @param andridId   手机AndroidID
     * @param mac        手机mac地址
     * @param appName    app包名
     * @param netStatus  联网方式
     */
    public AdMonitorRequest(String imei, String andridId, String mac, String appName, String netStatus, int op, String monitorUrl) {
        super(AppContext.getInstance().getYtgConfig());

        // Converts milliseconds to whole seconds by integer division. For example, 12345 ms
        // becomes 12.
        call.put("showTime", System.currentTimeMillis() / 1000);
        call.put("platform", AppConstants.MONITOR_PLATFORM);
        call.put("imei", imei);
        call.put("androidId", andridId);
        call.put("mac", mac);
        call.put("appName", appName);
        call.put("model", AppConstants.DEVICE_MODEL);
        call.put("netStatus", netStatus);
        call.put("op", op);
        call.put("monitorUrl", monitorUrl);
    }

    @Override
    public Class getResponseClass() {
        // The reply is not mapped to a model class and is handled as raw text.
        return String.class;
    }

    @Override
    public String getRelativeUrl() {
        return "api/v1/dot/ytg";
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
