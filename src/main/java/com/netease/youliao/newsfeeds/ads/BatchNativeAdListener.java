/*
 * Takes one batch of native ads from the ad SDK and writes them into slots of a news list, as one
 * of several batches that share a completion counter. onADLoaded and onNoAD both count a finished
 * batch, but only while isTimedOut is false for the request time. The call whose increment brings
 * the shared counter to the batch total hands the whole news list to the callback.
 * onADStatusChanged forwards the ad record that adInfoCache holds under the data object's hash
 * code.
 */
package com.netease.youliao.newsfeeds.ads;

import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class BatchNativeAdListener extends NewsAdHelper implements NativeAD.NativeAdListener {
    private NNFNews newsData;
    private long requestTime;
    private int adType;
    private String label;
    /**
     * Target indexes for this batch: the i-th returned ad goes into the slot at positions.get(i).
     */
    private List<Integer> positions;
    /**
     * A one-element array, so every batch listener given the same array increments one shared
     * count.
     */
    private int[] completedCounter;
    private int totalCount;
    private NewsAdListener callback;

    public BatchNativeAdListener(int adType, int[] loadFinishCounter, long requestTime, int batchCount, NewsAdListener callback, NNFNews newsData, List<Integer> positions) {
        this.adType = adType;
        this.completedCounter = loadFinishCounter;
        this.requestTime = requestTime;
        this.totalCount = batchCount;
        this.callback = callback;
        this.newsData = newsData;
        this.positions = positions;
        // Log prefix chosen by whether adType is 1; it is prepended to every log line this
        // listener writes.
        this.label = (1 == adType ? "普通新闻" : "头图") + "广点通";
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        if (!isTimedOut(this.requestTime)) {
            int listSize = list == null ? 0 : list.size();
            // adType 1 fills the regular infos list, and any other value fills banners.
            NNFNewsInfo[] infos = this.adType == 1 ? this.newsData.infos : this.newsData.banners;
            for (int i = 0; i < listSize; i++) {
                NNFNewsInfo info = infos[this.positions.get(i).intValue()];
                NativeADDataRef dataRef = list.get(i);
                NNFAdInfo adInfo = toGdtAdInfo(dataRef);
                info.ad.adInfo = adInfo;
                info.title = dataRef.getDesc();
                AdThumbnailHelper.applyThumbnailToNews(info, adInfo);
                // Copied back so the ad record carries the same layout and thumbnails that the
                // news slot ended with.
                adInfo.imageType = info.imgType;
                adInfo.thumbnailInfos = info.thumbnails;
            }
            this.completedCounter[0]++;
            // With totalCount 3, the batch whose increment moves the counter from 2 to 3 fires the
            // callback; later increments pass 3 and do not fire again.
            if (this.completedCounter[0] == this.totalCount) {
                this.callback.onNewsLoaded(this.newsData);
            }
            NNFLogUtil.v("NNFAdsLoadImp", String.format("%s广告请求成功，目标请求 %s 批，已完成 %s 批", this.label, Integer.valueOf(this.totalCount), Integer.valueOf(this.completedCounter[0])));
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (error != null) {
            NNFLogUtil.e("NNFAdsLoadImp", this.label + "广告加载失败->onNoAD@errorCode = " + error.getErrorCode());
        }
        if (!isTimedOut(this.requestTime)) {
            // A batch with no ads still counts, so the other batches can complete the list.
            this.completedCounter[0]++;
            if (this.completedCounter[0] == this.totalCount) {
                this.callback.onNewsLoaded(this.newsData);
            }
        }
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
        NNFLogUtil.e("NNFAdsLoadImp", this.label + "广告状态发生改变->onADStatusChanged");
        if (this.callback != null && nativeADDataRef != null) {
            this.callback.onAdStatusChanged(this.adInfoCache.get(Integer.valueOf(nativeADDataRef.hashCode())));
        }
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
        if (error != null) {
            NNFLogUtil.e("NNFAdsLoadImp", this.label + "广告调用曝光、点击接口时发生的错误->onADError@errorCode = " + error.getErrorCode());
        }
    }
}
