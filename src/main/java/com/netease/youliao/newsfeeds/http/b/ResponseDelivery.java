/*
 * Hands request outcomes to a listener through an Executor, either supplied directly or built
 * around a Handler. Each deliver call wraps the outcome in a DeliveryRunnable and submits it, so
 * the callback runs wherever the executor runs it.
 */
package com.netease.youliao.newsfeeds.http.b;

import android.os.Handler;

import com.netease.youliao.newsfeeds.http.c.HttpRequest;
import com.netease.youliao.newsfeeds.http.c.HttpRequestTask;
import com.netease.youliao.newsfeeds.http.c.ResponseData;

import java.util.concurrent.Executor;

/**
 * 根据不同的handler，获取不同的executor，进行线程切换，达到请求在不同线程收到数据回调
 */
public class ResponseDelivery {

    private final Executor executor;

    public ResponseDelivery(Handler handler) {
        // Make an Executor that just wraps the handler.
        executor = new HandlerExecutor(this, handler);
    }

    public ResponseDelivery(Executor executor) {
        this.executor = executor;
    }

    public void deliverResponse(HttpRequestTask listener, HttpRequest request, ResponseData response) {
        Runnable run = DeliveryRunnable.create(listener, request, response);
        executor.execute(run);
    }

    public void deliverError(HttpRequestTask listener, HttpRequest request, Exception error) {
        Runnable run = DeliveryRunnable.createError(listener, request, error);
        executor.execute(run);
    }
}
