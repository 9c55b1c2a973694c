/*
 * Delayed task that completes a news detail ad load when no ad response has been counted before
 * the timeout. It reads the shared counter when it runs and hands the details to the listener only
 * while element 0 is still zero or less.
 */
package com.netease.youliao.newsfeeds.ads;

import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

final class NewsDetailTimeoutTask implements Runnable {

    final int[] counter;
    final NewsAdListener callback;
    final NNFNewsDetails details;

    NewsDetailTimeoutTask(int[] counter, NewsAdListener callback, NNFNewsDetails details) {

        this.counter = counter;
        this.callback = callback;
        this.details = details;
    }

    @Override
    public final void run() {

        if (counter[0] <= 0) {

            NNFLogUtil.e(NewsAdHelper.TAG, "新闻正文广告请求超时啦");
            callback.onComplete(details);
        }
    }
}
