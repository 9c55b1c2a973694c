/*
 * Runnable posted after a counted ytg detail failure; the listener still receives the details,
 * with no ad added by that request.
 */
package com.netease.youliao.newsfeeds.ads;

/**
 * 易推广正文加载失败处理
 */
class YtgDetailFailureNotifier implements Runnable {

    final YtgDetailAdLoader outer;

    YtgDetailFailureNotifier(YtgDetailAdLoader outer) {

        this.outer = outer;
    }

    @Override
    public void run() {

        outer.callback.onComplete(outer.details);
    }
}
