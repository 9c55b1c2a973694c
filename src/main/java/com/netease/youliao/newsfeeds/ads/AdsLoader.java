/*
 * Fills one batch of ad results into a news response and reports when every batch for that
 * response is done. Several loaders made for the same news object share the one-element
 * finishedCounter array and the same batchCount. Each finished batch, whether it succeeded or
 * failed, adds one to the counter, unless isTimedOut(requestTime) says the wait has expired. The
 * batch that brings the count up to batchCount posts the listener's onAdsLoaded to the main
 * handler. feedType 1 writes into news.infos and any other value writes into news.banners.
 */
package com.netease.youliao.newsfeeds.ads;

import android.text.TextUtils;

import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.c.HttpCallback;
import com.netease.youliao.newsfeeds.http.c.HttpRequest;
import com.netease.youliao.newsfeeds.http.core.HttpResponse;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.ad.AdImageInfo;
import com.netease.youliao.newsfeeds.model.ad.AdItem;
import com.netease.youliao.newsfeeds.model.ad.AdResponse;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.io.IOException;
import java.util.List;

public class AdsLoader extends NewsAdHelper implements HttpCallback {
    private int feedType;
    /**
     * Element 0 counts the finished batches. The array is shared between loaders so that whichever
     * batch finishes last fires the callback.
     */
    private int[] finishedCounter;
    /**
     * Start time checked by isTimedOut. Once the wait has timed out, a late result neither changes
     * the news nor advances the counter.
     */
    private long requestTime;
    /**
     * Total number of batches. The callback fires only when the counter equals this value exactly.
     */
    private int batchCount;

    /**
     * 广告请求回调
     */
    NewsAdListener callback;

    /**
     * 待请求广告新闻实体
     */
    NNFNews news;

    /**
     * 待请求广告的位置
     */
    private List<Integer> positions;

    private String logTag;

    /**
     * 支持普通文章广告方位请求、banner区广告方位请求
     *
     * @param finishedCounter 已完成请求的计数器
     * @param batchCount      批次数量
     * @param callback        外部回调
     * @param news            待请求广告新闻实体
     * @param positions       待请求广告的位置
     */
    public AdsLoader(int feedType, int[] finishedCounter, long requestTime, int batchCount, NewsAdListener callback, NNFNews news, List<Integer> positions) {
        this.feedType = feedType;
        this.finishedCounter = finishedCounter;
        this.requestTime = requestTime;
        this.batchCount = batchCount;
        this.callback = callback;
        this.news = news;
        this.positions = positions;

        // Log prefix: feedType 1 picks the ordinary-news label, and any other value picks the
        // banner label.
        this.logTag = (1 == feedType ? "普通新闻" : "头图") + "易推广";
    }

    @Override
    public void onFailure(HttpRequest request, Exception e) {
        e.printStackTrace();
        NNFLogUtil.e("NNFAdsLoadImp", logTag + "广告加载失败->" + e.getMessage());
        // A timed-out failure is dropped completely. The counter is not advanced, so this loader
        // never posts onAdsLoaded.
        if (!isTimedOut(requestTime)) {
            finishedCounter[0] = finishedCounter[0] + 1;
            // The equality test means only the completing batch posts. For example, with
            // batchCount 3 the first two completions post nothing and the third one posts.
            if (finishedCounter[0] == batchCount) {
                // The listener runs on the main handler's thread rather than on the thread that
                // delivered this HTTP callback.
                AppContext.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdsLoaded(news);
                    }
                });
            }
        }
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {
        if (!isTimedOut(requestTime)) {
            try {
                // The body is parsed as AdResponse. A null ads array is treated as zero ads, so no
                // item is touched.
                AdItem[] ads = NNFJsonUtils.fromJson(response.getBody().getString(), AdResponse.class).getAds();
                NNFNewsInfo[] multiNewsInfo = 1 == feedType ? news.infos : news.banners;
                int count = null == ads ? 0 : ads.length;
                for (int i = 0; i < count; i++) {
                    AdItem ad = ads[i];
                    // The i-th returned ad fills the item at the i-th requested index. This relies
                    // on the order of ads matching the order of positions.
                    NNFNewsInfo newsInfo = multiNewsInfo[positions.get(i)];
                    NNFAdInfo adInfo = toYtgAdInfo(ad);
                    newsInfo.ad.adInfo = adInfo;
                    String material = ad.getImageJson();
                    // Only an ad that carries image JSON replaces the item's thumbnails, image
                    // type and title. Without it, only adInfo is set.
                    if (!TextUtils.isEmpty(material)) {
                        AdImageInfo[] images = NNFJsonUtils.fromJson(material, AdImageInfo[].class);
                        AdThumbnailHelper.applyImageArrayToNews(images, newsInfo);
                        adInfo.imageType = newsInfo.imgType;
                        adInfo.thumbnailInfos = newsInfo.thumbnails;
                        // An empty ad title falls back to the ad description.
                        newsInfo.title = TextUtils.isEmpty(ad.getTitle()) ? ad.getDescription() : ad.getTitle();
                    }
                }
                // The completed count is logged as finishedCounter[0] + 1 because the counter is
                // only advanced in the finally block below.
                NNFLogUtil.v("NNFAdsLoadImp", String.format("%s广告请求成功，目标请求 %s 批，已完成 %s 批，返回广告数量为%d",
                        logTag, batchCount, finishedCounter[0] + 1, count));
            } catch (IOException e) {
                e.printStackTrace();
                NNFLogUtil.e("NNFAdsLoadImp", logTag + "广告加载失败->" + e.getMessage());
            } finally {
                // Running in finally advances the counter even when parsing throws IOException, so
                // a failed parse cannot stop the final callback.
                finishedCounter[0] = finishedCounter[0] + 1;
                if (finishedCounter[0] == batchCount) {
                    AppContext.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAdsLoaded(news);
                        }
                    });
                }
            }
        }
    }
}
