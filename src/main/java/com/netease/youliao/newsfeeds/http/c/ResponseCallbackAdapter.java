/*
 * Adapts a core Callback to HttpCallback by dropping the Call and giving the listener the
 * originating HttpRequest with each outcome.
 */
package com.netease.youliao.newsfeeds.http.c;

import com.netease.youliao.newsfeeds.http.core.Call;
import com.netease.youliao.newsfeeds.http.core.Callback;
import com.netease.youliao.newsfeeds.http.core.HttpResponse;

class ResponseCallbackAdapter implements Callback {

    private HttpCallback listener;
    final HttpRequest request;

    public ResponseCallbackAdapter(HttpRequest request, HttpCallback listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        listener.onFailure(request, e);
    }

    @Override
    public void onSuccess(Call call, HttpResponse response) {
        listener.onSuccess(request, response);
    }
}
