// Stand-in for the NetEase YouLiao news SDK's request callback.
package com.netease.youliao.newsfeeds.remote.response;

public interface NNFHttpRequestListener<T> {
    void onHttpSuccessResponse(T response);

    void onHttpErrorResponse(int code, String message);
}
