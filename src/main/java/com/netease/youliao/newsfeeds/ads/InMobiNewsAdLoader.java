/*
 * HTTP callback for one InMobi batch request that fills ad slots in a news feed, either the
 * regular list or the banners depending on adType. It shares a one-element counter array with the
 * other sources' loaders started by loadNewsListAds. Each finished response, success or failure,
 * increments that counter, and the loader that brings it to totalRequests posts a notifier to the
 * main handler. Responses arriving TIMEOUT_MS or more after startTime are dropped without
 * counting, leaving completion to NewsListTimeoutTask.
 */
package com.netease.youliao.newsfeeds.ads;

import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.c.HttpCallback;
import com.netease.youliao.newsfeeds.http.c.HttpRequest;
import com.netease.youliao.newsfeeds.http.core.HttpResponse;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.inmobi.Ad;
import com.netease.youliao.newsfeeds.model.inmobi.InMobiResponse;
import com.netease.youliao.newsfeeds.model.inmobi.TrackingTarget;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.io.IOException;
import java.util.List;

/**
 * InMobi新闻列表/头图广告请求回调
 */
public class InMobiNewsAdLoader extends NewsAdHelper implements HttpCallback {

    /**
     * Shared with the other loaders and the timeout task; element 0 counts finished ad sources.
     */
    private int[] counter;
    /**
     * Number of ad sources in this load, not ads; counter[0] reaching it triggers completion.
     */
    private int totalRequests;
    private long startTime;
    NewsAdListener callback;
    NNFNews news;
    /**
     * Indices into the target news array, matched in order to the returned ads.
     */
    private List<Integer> positions;
    private int adType;
    private String label;

    public InMobiNewsAdLoader(int adType, int[] counter, long startTime, int totalRequests, NewsAdListener callback, NNFNews news, List<Integer> positions) {
        super();
        this.adType = adType;
        this.counter = counter;
        this.startTime = startTime;
        this.totalRequests = totalRequests;
        this.callback = callback;
        this.news = news;
        this.positions = positions;
        // Used only in log lines, e.g. TYPE_NEWS gives "普通新闻InMobi" and any other type gives
        // "头图InMobi".
        this.label = (TYPE_NEWS == adType ? "普通新闻" : "头图") + "InMobi";
    }

    @Override
    public void onFailure(HttpRequest request, Exception e) {

        e.printStackTrace();
        NNFLogUtil.e(TAG, label + "广告加载失败->" + e.getMessage());
        // A late failure neither counts nor posts; after the timeout the feed is delivered by
        // NewsListTimeoutTask instead.
        if (isTimedOut(startTime)) {
            return;
        }

        ++counter[0];
        if (counter[0] == totalRequests) {
            // Posting moves the listener call onto the handler's thread instead of running it
            // inside the HTTP callback.
            AppContext.getInstance().getHandler().post(new InMobiFailureNotifier(this));
        }
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {

        if (isTimedOut(startTime)) {

            return;
        }

        try {

            String result = response.getBody().getString();
            InMobiResponse imResponse = NNFJsonUtils.fromJson(result, InMobiResponse.class);
            Ad[] ads = imResponse.getAds();
            // Banner loaders write into banners and news loaders into infos; positions index
            // whichever array is chosen.
            NNFNewsInfo[] news = TYPE_NEWS == adType ? this.news.infos : this.news.banners;
            int count = ads == null ? 0 : ads.length;
            // Ad i goes to slot positions.get(i); e.g. positions [2, 7] with one returned ad fill
            // only news[2], leaving slot 7 as it was.
            for (int i = 0; i < count; ++i) {

                // 事件追踪
                Ad ad = ads[i];
                String eventTracking = ad.getEventTracking();
                // Ads without event tracking JSON are skipped, so their slot keeps its original
                // content.
                if (eventTracking != null) {
                    // The tracking map must be set before toInMobiAdInfo, which copies
                    // ad.getTrackingMap() into the new NNFAdInfo.
                    ad.setTrackingMap(NNFJsonUtils.fromJsonMap(eventTracking, TrackingTarget.class));

                    // 广告信息对象
                    NNFNewsInfo info = news[positions.get(i)];
                    NNFAdInfo adInfo = InMobiNewsAdLoader.toInMobiAdInfo(ad);
                    info.ad.adInfo = adInfo;

                    // The helper fills the slot's image fields from the pub content first, so
                    // image type and thumbnails can then be copied into adInfo; reversing these
                    // steps would copy stale values.
                    AdThumbnailHelper.applyInMobiToNews(ad.getPubContent(), info);
                    adInfo.imageType = info.imgType;
                    adInfo.thumbnailInfos = info.thumbnails;
                }
            }

            // counter[0] + 1 is logged because the increment for this batch only happens in the
            // finally block below.
            NNFLogUtil.v(TAG, String.format("%s广告请求成功，目标请求 %s 批，已完成 %s 批，返回广告数量为%d", label, totalRequests, counter[0] + 1, count));
        } catch (IOException e) {

            e.printStackTrace();
            NNFLogUtil.e(TAG, label + "广告加载失败->" + e.getMessage());
        } finally {

            // In finally, so a read or parse IOException still counts this source as done and can
            // complete the load before the timeout.
            ++counter[0];
            if (counter[0] == totalRequests) {
                AppContext.getInstance().getHandler().post(new InMobiCompleteNotifier(this));
            }
        }
    }
}
