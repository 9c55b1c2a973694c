/*
 * Adapts an Android Handler to Executor: each runnable is posted to the handler's queue and runs
 * later on that handler's thread.
 */
package com.netease.youliao.newsfeeds.http.b;

import android.os.Handler;

import java.util.concurrent.Executor;

class HandlerExecutor implements Executor {

    final ResponseDelivery delivery;
    final Handler handler;

    HandlerExecutor(ResponseDelivery delivery, Handler handler) {
        this.delivery = delivery;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable run) {
        handler.post(run);
    }
}
