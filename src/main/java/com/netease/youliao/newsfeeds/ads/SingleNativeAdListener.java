/*
 * Takes the native ad result for a news article body and attaches the first returned ad to
 * newsDetails. Unlike the batch listeners it keeps no counter. After calling onNewsDetailsLoaded
 * it writes its own flagValue into completedFlags[0], on both the loaded and the no-ad path, but
 * only while isTimedOut is false. Status changes forward the ad record that adInfoCache holds
 * under the data object's hash code.
 */
package com.netease.youliao.newsfeeds.ads;

import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class SingleNativeAdListener extends NewsAdHelper implements NativeAD.NativeAdListener {
    private NewsAdListener callback;
    private int flagValue;
    private long requestTime;
    private int[] completedFlags;
    private NNFNewsDetails newsDetails;

    public SingleNativeAdListener(int[] loadFinishFlags, long requestTime, int flag, NewsAdListener callback, NNFNewsDetails newsDetails) {
        this.completedFlags = loadFinishFlags;
        this.requestTime = requestTime;
        this.flagValue = flag;
        this.callback = callback;
        this.newsDetails = newsDetails;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        if (!isTimedOut(this.requestTime)) {
            if (list.size() > 0) {
                // Only the first ad is used; applyDefaultThumbnail chooses its layout because the
                // article slot requests none.
                NNFAdInfo adInfo = toGdtAdInfo(list.get(0));
                AdThumbnailHelper.applyDefaultThumbnail(adInfo);
                if (this.newsDetails.ad != null) {
                    this.newsDetails.ad.adInfo = adInfo;
                }
            }
            // Called even when the list is empty or the article has no ad slot, so the article is
            // always delivered once this path runs.
            this.callback.onNewsDetailsLoaded(this.newsDetails);
            this.completedFlags[0] = this.flagValue;
            NNFLogUtil.v("NNFAdsLoadImp", "新闻正文广点通广告请求成功");
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (error != null) {
            NNFLogUtil.e("NNFAdsLoadImp", "新闻正文广点通广告加载失败->onNoAD@errCode = " + error.getErrorCode());
        }
        if (!isTimedOut(this.requestTime)) {
            this.callback.onNewsDetailsLoaded(this.newsDetails);
            // A failed load reports the same flag value as a successful one.
            this.completedFlags[0] = this.flagValue;
        }
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
        NNFLogUtil.e("NNFAdsLoadImp", "新闻正文广点通广告状态发生改变->onADStatusChanged");
        if (this.callback != null && nativeADDataRef != null) {
            this.callback.onAdStatusChanged(this.adInfoCache.get(Integer.valueOf(nativeADDataRef.hashCode())));
        }
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
        if (error != null) {
            NNFLogUtil.e("NNFAdsLoadImp", "新闻正文广点通广告调用曝光、点击接口时发生的错误->onADError@errorCode = " + error.getErrorCode());
        }
    }
}
