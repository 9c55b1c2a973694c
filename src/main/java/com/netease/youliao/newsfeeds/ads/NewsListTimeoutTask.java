/*
 * Delayed task posted by loadNewsListAds that hands the listener the feed as it stands once the
 * timeout passes. It acts only while the shared counter is below producerCount; e.g. with 3
 * sources and 2 finished, the listener gets the partly filled feed.
 */
package com.netease.youliao.newsfeeds.ads;

import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

/**
 * Manage timeout
 */
final class NewsListTimeoutTask implements Runnable {

    final int[] counter;
    final int producerCount;
    final NewsAdListener callback;
    final NNFNews news;

    NewsListTimeoutTask(int[] counter, int producerCount, NewsAdListener callback, NNFNews news) {

        this.counter = counter;
        this.producerCount = producerCount;
        this.callback = callback;
        this.news = news;
    }

    @Override
    public final void run() {

        if (counter[0] < producerCount) {

            NNFLogUtil.e(NewsAdHelper.TAG, "新闻列表广告请求超时啦");
            callback.onComplete(news);
        }
    }
}
