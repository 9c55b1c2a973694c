/*
 * Builds a JSON POST to api/v1/dataupload/action on the event config. The body carries the appkey,
 * a timestamp and signature, and the event records serialized as a JSON string. The response is
 * parsed as NNFEventReturn.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.c.ContentType2;
import com.netease.youliao.newsfeeds.model.NNFEventRecord;
import com.netease.youliao.newsfeeds.model.NNFEventReturn;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;

/**
 * 事件上报接口
 */
public class EventUploadRequest extends BaseRequest {
    /**
     * Kept only on the request object and never put into the body, so code holding the request can
     * read which action was uploaded.
     */
    public int actionCode;

    /**
     * 事件上报接口
     */
    public EventUploadRequest(int actionCode, String appKey, NNFEventRecord[] datas) {
        super(AppContext.getInstance().getEventConfig());
        this.actionCode = actionCode;

        call.put("appkey", appKey);
        // The signature is computed here, so it covers only appkey and timestamp. The actions
        // field added afterwards is not part of the signed text.
        this.addSignature(this.call);
        // The records are turned into a JSON string first, so actions appears in the body as a
        // string value.
        call.put("actions", NNFJsonUtils.toJson(datas));
    }

    @Override
    public Class getResponseClass() {
        return NNFEventReturn.class;
    }

    @Override
    public String getRelativeUrl() {
        return "api/v1/dataupload/action";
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
