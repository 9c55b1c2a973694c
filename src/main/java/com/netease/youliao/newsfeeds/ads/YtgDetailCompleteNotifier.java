/*
 * Runnable posted when the ytg detail request is counted as done, passing the loader's details,
 * with any attached ad, to its listener.
 */
package com.netease.youliao.newsfeeds.ads;

/**
 * 易推广正文加载完成处理
 */
class YtgDetailCompleteNotifier implements Runnable {

    final YtgDetailAdLoader outer;

    YtgDetailCompleteNotifier(YtgDetailAdLoader outer) {

        this.outer = outer;
    }

    @Override
    public void run() {

        this.outer.callback.onComplete(this.outer.details);
    }
}
