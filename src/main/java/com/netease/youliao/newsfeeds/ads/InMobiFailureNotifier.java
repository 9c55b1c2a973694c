/*
 * Runnable posted when a failed InMobi batch is the last source to finish; it still delivers the
 * loader's news feed, which that batch left unchanged, to the listener.
 */
package com.netease.youliao.newsfeeds.ads;

/**
 * InMobi加载失败处理
 */
class InMobiFailureNotifier implements Runnable {

    final InMobiNewsAdLoader outer;

    InMobiFailureNotifier(InMobiNewsAdLoader outer) {

        this.outer = outer;
    }

    @Override
    public void run() {

        outer.callback.onComplete(outer.news);
    }
}
