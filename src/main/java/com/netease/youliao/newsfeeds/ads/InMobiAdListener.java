/*
 * Handles the HTTP response for a single InMobi ad attached to a news article body, as one of
 * several loads that share a completion counter. onSuccess parses the body, turns the first ad
 * into an NNFAdInfo with thumbnails, and places it on newsDetails.ad; onFailure only logs. On both
 * paths, while isTimedOut is false, the counter is incremented. The call that makes it equal
 * totalCount posts onNewsDetailsLoaded to the main handler.
 */
package com.netease.youliao.newsfeeds.ads;

import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.core.HttpResponse;
import com.netease.youliao.newsfeeds.http.c.HttpCallback;
import com.netease.youliao.newsfeeds.http.c.HttpRequest;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.inmobi.Ad;
import com.netease.youliao.newsfeeds.model.inmobi.InMobiResponse;
import com.netease.youliao.newsfeeds.model.inmobi.TrackingTarget;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.io.IOException;

public class InMobiAdListener extends NewsAdHelper implements HttpCallback {
    private long requestTime;
    NNFNewsDetails newsDetails;
    NewsAdListener callback;
    /**
     * A one-element array shared with the other loads for the same article; each increments index
     * 0.
     */
    private int[] completedCounter;
    private int totalCount;

    public InMobiAdListener(int[] loadFinishCounter, long requestTime, int totalCount, NewsAdListener adListener, NNFNewsDetails newsDetails) {
        this.completedCounter = loadFinishCounter;
        this.requestTime = requestTime;
        this.totalCount = totalCount;
        this.callback = adListener;
        this.newsDetails = newsDetails;
    }

    @Override
    public void onFailure(HttpRequest request, Exception exception) {
        exception.printStackTrace();
        NNFLogUtil.e("NNFAdsLoadImp", "Inmobi正文广告加载失败->" + exception.getMessage());
        if (!isTimedOut(this.requestTime)) {
            this.completedCounter[0]++;
            if (this.completedCounter[0] == this.totalCount) {
                // Posting to the AppContext main handler delivers the callback there, not on the
                // thread that called onFailure.
                AppContext.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        InMobiAdListener.this.callback.onNewsDetailsLoaded(InMobiAdListener.this.newsDetails);
                    }
                });
            }
        }
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {
        if (!isTimedOut(this.requestTime)) {
            try {
                // The body is parsed as an InMobiResponse; a null ad array is treated like an
                // empty one.
                Ad[] adArray = NNFJsonUtils.fromJson(response.getBody().getString(), InMobiResponse.class).getAds();
                if ((adArray == null ? 0 : adArray.length) > 0) {
                    Ad ad = adArray[0];
                    String eventTrackingStr = ad.getEventTracking();
                    // The tracking map is set on the ad before toInMobiAdInfo converts it. An ad
                    // with no event tracking leaves newsDetails.ad unchanged but is still counted
                    // below.
                    if (eventTrackingStr != null) {
                        ad.setTrackingMap(NNFJsonUtils.fromJsonMap(eventTrackingStr, TrackingTarget.class));
                        NNFAdInfo adInfo = toInMobiAdInfo(ad);
                        AdThumbnailHelper.applyInMobiToAd(ad.getPubContent(), adInfo);
                        // With no ad slot on the article, the parsed ad is discarded, yet
                        // completion is still counted.
                        if (this.newsDetails.ad != null) {
                            this.newsDetails.ad.adInfo = adInfo;
                        }
                        NNFLogUtil.v("NNFAdsLoadImp", "新闻正文InMobi广告请求成功");
                    }
                } else {
                    NNFLogUtil.v("NNFAdsLoadImp", "新闻正文InMobi广告请求成功，但广告数量为0");
                }
            } catch (IOException e) {
                e.printStackTrace();
                NNFLogUtil.e("NNFAdsLoadImp", "Inmobi正文广告加载失败->" + e.getMessage());
            } finally {
                // In finally, so a parsed ad, an empty result and an IOException all count this
                // load, and the article is still delivered when the last load ends.
                this.completedCounter[0]++;
                if (this.completedCounter[0] == this.totalCount) {
                    AppContext.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            InMobiAdListener.this.callback.onNewsDetailsLoaded(InMobiAdListener.this.newsDetails);
                        }
                    });
                }
            }
        }
    }
}
