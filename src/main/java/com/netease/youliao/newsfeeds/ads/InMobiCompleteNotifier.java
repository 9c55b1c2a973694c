/*
 * Runnable posted to the main handler when the shared counter reaches the InMobi loader's request
 * total; it hands the loader's news feed to its listener.
 */
package com.netease.youliao.newsfeeds.ads;

/**
 * InMobi加载完成处理
 */
class InMobiCompleteNotifier implements Runnable {

    final InMobiNewsAdLoader outer;

    InMobiCompleteNotifier(InMobiNewsAdLoader outer) {

        this.outer = outer;
    }

    @Override
    public void run() {

        this.outer.callback.onComplete(this.outer.news);
    }
}
