/*
 * HTTP callback for the single ytg ad request of a news detail page. A response is dropped if it
 * arrives TIMEOUT_MS or more after startTime. Otherwise the first returned ad is converted to
 * NNFAdInfo, its image array is applied, and the result is attached to details.ad. Success or
 * failure increments the shared counter, and reaching total posts a notifier that hands the
 * details to the listener on the handler's thread.
 */
package com.netease.youliao.newsfeeds.ads;

import android.text.TextUtils;

import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.c.HttpCallback;
import com.netease.youliao.newsfeeds.http.c.HttpRequest;
import com.netease.youliao.newsfeeds.http.core.HttpResponse;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.ytg.AdImageInfo;
import com.netease.youliao.newsfeeds.model.ytg.AdItem;
import com.netease.youliao.newsfeeds.model.ytg.AdResponse;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.io.IOException;

/**
 * 易推广新闻正文广告请求回调
 */
public class YtgDetailAdLoader extends NewsAdHelper implements HttpCallback {

    private int[] counter;
    /**
     * Number of responses expected before completion; loadNewsDetailAds passes 1.
     */
    private int total;
    private long startTime;
    NewsAdListener callback;
    NNFNewsDetails details;

    public YtgDetailAdLoader(int[] counter, long startTime, int total, NewsAdListener callback, NNFNewsDetails details) {
        super();
        this.counter = counter;
        this.startTime = startTime;
        this.total = total;
        this.callback = callback;
        this.details = details;
    }

    @Override
    public void onFailure(HttpRequest request, Exception e) {

        e.printStackTrace();
        NNFLogUtil.e(TAG, "易推广正文广告加载失败->" + e.getMessage());
        // A late failure is not counted, so no notifier is posted from here.
        if (isTimedOut(startTime)) {
            return;
        }

        ++counter[0];
        if (counter[0] == total) {
            AppContext.getInstance().getHandler().post(new YtgDetailFailureNotifier(this));
        }
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {

        if (isTimedOut(startTime)) {

            return;
        }

        try {

            String result = response.getBody().getString();
            AdResponse ytgResponse = NNFJsonUtils.fromJson(result, AdResponse.class);
            AdItem[] ads = ytgResponse.getAds();
            int count = ads == null ? 0 : ads.length;
            // Only the first ad is used, even if more are returned.
            if (count > 0) {

                AdItem ad = ads[0];

                NNFAdInfo adInfo = toYtgAdInfo(ad);

                // 获取缩略图
                String adImages = ad.getImages();
                // toYtgAdInfo already took its URLs from the first image; the helper then applies
                // the whole array to adInfo.
                if (!TextUtils.isEmpty(adImages)) {
                    AdImageInfo[] imgs = NNFJsonUtils.fromJson(adImages, AdImageInfo[].class);
                    AdThumbnailHelper.applyImageArrayToAd(imgs, adInfo);
                }

                // When details has no ad object the converted ad is discarded, but the load still
                // completes.
                if (details.ad != null) {
                    details.ad.adInfo = adInfo;
                }

                NNFLogUtil.v(TAG, "新闻正文易推广广告请求成功");
            } else {

                NNFLogUtil.v(TAG, "新闻正文易推广广告请求成功，但广告数量为0");
            }
        } catch (IOException e) {

            e.printStackTrace();
            NNFLogUtil.e(TAG, "易推广正文广告加载失败->" + e.getMessage());
        } finally {

            // In finally, so an IOException while reading or parsing still counts and completes
            // the listener.
            ++counter[0];
            if (counter[0] == total) {
                AppContext.getInstance().getHandler().post(new YtgDetailCompleteNotifier(this));
            }
        }
    }
}
