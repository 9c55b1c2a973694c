/*
 * Builds a JSON POST to inmobi/showad/v3.1 on the InMobi show-ad config. The body holds the app,
 * device, user and ext objects plus one native impression object that requests adCount ads. The
 * response is parsed as InMobiResponse.
 */
package com.netease.youliao.newsfeeds.request;

import com.alibaba.fastjson.JSONObject;
import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.c.ContentType2;
import com.netease.youliao.newsfeeds.model.inmobi.App;
import com.netease.youliao.newsfeeds.model.inmobi.Device;
import com.netease.youliao.newsfeeds.model.inmobi.Ext;
import com.netease.youliao.newsfeeds.model.inmobi.InMobiResponse;
import com.netease.youliao.newsfeeds.model.inmobi.User;

/**
 * InMobi ShowAd 接口
 */
public class InMobiShowAdRequest extends BaseRequest {
    /**
     * ShowAd接口
     *
     * @param app         the application object
     * @param device      the device
     * @param ext         the extensions
     * @param user        the user
     * @param adCount     amount of requesting ad
     */
    public InMobiShowAdRequest(App app, Device device, Ext ext, User user, int adCount) {
        super(AppContext.getInstance().getInMobiShowAdConfig());

        // Sets the Content-Type header explicitly, in addition to the JSON body type.
        headers.put("Content-Type", "application/json");
        // 应用信息
        call.put("app", app);
        // 设备信息
        call.put("device", device);

        // With adCount 3, imp becomes
        // {"native":{"layout":0},"secure":0,"trackertype":"url_ping","ext":{"ads":3}}.
        JSONObject imp = new JSONObject();
        JSONObject nat = new JSONObject();
        nat.put("layout", 0);
        imp.put("native", nat);
        imp.put("secure", 0);
        imp.put("trackertype", "url_ping");
        JSONObject ext3 = new JSONObject();
        ext3.put("ads", adCount);
        imp.put("ext", ext3);
        call.put("imp", imp);
        // 用户信息
        call.put("user", user);
        // 扩展信息
        call.put("ext", ext);
    }

    @Override
    public Class getResponseClass() {
        return InMobiResponse.class;
    }

    @Override
    public String getRelativeUrl() {
        return "inmobi/showad/v3.1";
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
