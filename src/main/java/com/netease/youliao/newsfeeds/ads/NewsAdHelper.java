/*
 * Static helpers that turn ads from three producers (gdt, inmobi, ytg) into NNFAdInfo, and that
 * start ad loading for a news list or a news detail page. loadNewsListAds scans the feed for "ad"
 * slots, groups their indices by producer, then starts one request per non-empty group plus one
 * for the first banner ad. All of these share a counter array and startTime, and a
 * NewsListTimeoutTask posted for TIMEOUT_MS delivers the feed if not every source has finished.
 * loadNewsDetailAds does the same for a detail page's single ad. Loaders in this package extend
 * the class to reuse TAG, the type constants and isTimedOut.
 */
package com.netease.youliao.newsfeeds.ads;

import android.text.TextUtils;

import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.inmobi.Ad;
import com.netease.youliao.newsfeeds.model.inmobi.App;
import com.netease.youliao.newsfeeds.model.inmobi.Device;
import com.netease.youliao.newsfeeds.model.inmobi.Ext;
import com.netease.youliao.newsfeeds.model.inmobi.Geo;
import com.netease.youliao.newsfeeds.model.inmobi.PubContent;
import com.netease.youliao.newsfeeds.model.ytg.AdImageInfo;
import com.netease.youliao.newsfeeds.model.ytg.AdItem;
import com.netease.youliao.newsfeeds.model.ytg.YtgMonitor;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;
import com.netease.youliao.newsfeeds.remote.response.NewsAdListener;
import com.netease.youliao.newsfeeds.request.BatchAdRequest;
import com.netease.youliao.newsfeeds.request.InMobiShowAdRequest;
import com.netease.youliao.newsfeeds.request.SingleAdRequest;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻广告助手
 */
public class NewsAdHelper {

    protected static final String TAG = "NNFAdsLoadImp";
    /**
     * Ten seconds, used both as the delay of the timeout tasks and as the cutoff in isTimedOut for
     * late responses.
     */
    protected static final long TIMEOUT_MS = 10 * 1000;

    protected static final String PRODUCER_GDT = "gdt";
    protected static final String PRODUCER_INMOBI = "inmobi";
    protected static final String PRODUCER_YTG = "ytg";

    /**
     * adType values given to loaders: banner slots live in NNFNews.banners, news slots in
     * NNFNews.infos.
     */
    protected static final int TYPE_BANNER = 0;
    protected static final int TYPE_NEWS = 1;

    /**
     * Maps an NNFAdInfo's hashCode to the gdt object it came from, while adInfoCache maps the
     * reverse; within this class only toGdtAdInfo adds to them.
     */
    public static HashMap<Integer, NativeADDataRef> gdtRefCache = new HashMap<>();
    public static HashMap<Integer, NNFAdInfo> adInfoCache = new HashMap<>();

    /**
     * Returns null for null input; otherwise copies the display and app fields and records the
     * pairing in both caches.
     */
    public static NNFAdInfo toGdtAdInfo(NativeADDataRef gdtAd) {

        NNFAdInfo adInfo = null;

        if (gdtAd != null) {

            adInfo = new NNFAdInfo();
            adInfo.title = gdtAd.getTitle();
            adInfo.desc = gdtAd.getDesc();
            adInfo.iconUrl = gdtAd.getIconUrl();
            adInfo.imgUrl = gdtAd.getImgUrl();
            adInfo.producer = PRODUCER_GDT;
            adInfo.isApp = gdtAd.isAPP();
            adInfo.appStatus = gdtAd.getAPPStatus();
            adInfo.progress = gdtAd.getProgress();
            adInfo.downloadCount = gdtAd.getDownloadCount();
            adInfo.appScore = gdtAd.getAPPScore();
            adInfo.appPrice = gdtAd.getAPPPrice();
            // Looking up adInfo.hashCode() later yields gdtAd, and gdtAd.hashCode() yields adInfo.
            gdtRefCache.put(adInfo.hashCode(), gdtAd);
            adInfoCache.put(gdtAd.hashCode(), adInfo);
        }

        return adInfo;
    }

    /**
     * Returns null unless both the ad and its pub content exist; icon and image URLs stay null
     * when their objects are missing.
     */
    public static NNFAdInfo toInMobiAdInfo(Ad inAd) {

        NNFAdInfo adInfo = null;
        if (inAd != null && inAd.getPubContent() != null) {
            PubContent pc = inAd.getPubContent();
            adInfo = new NNFAdInfo();
            adInfo.title = pc.getTitle();
            adInfo.desc = pc.getDescription();
            adInfo.iconUrl = pc.getIcon() == null ? null : pc.getIcon().getUrl();
            adInfo.imgUrl = pc.getScreenshots() == null ? null : pc.getScreenshots().getUrl();
            adInfo.isApp = inAd.isApp();
            adInfo.producer = PRODUCER_INMOBI;
            adInfo.landingURL = pc.getLandingURL();
            // The map is whatever the ad holds at this moment, so callers set it before
            // converting.
            adInfo.trackingMap = inAd.getTrackingMap();
        }

        return adInfo;
    }

    public static NNFAdInfo toYtgAdInfo(AdItem ytgAd) {

        NNFAdInfo adInfo = null;
        if (ytgAd != null) {
            adInfo = new NNFAdInfo();
            // An empty title falls back to the content text, so title and desc can end up equal.
            adInfo.title = TextUtils.isEmpty(ytgAd.getTitle()) ? ytgAd.getContent() : ytgAd.getTitle();
            adInfo.desc = ytgAd.getContent();
            adInfo.isApp = false;
            adInfo.producer = PRODUCER_YTG;
            adInfo.type = String.valueOf(ytgAd.getType());
            adInfo.landingURL = ytgAd.getLandingUrl();

            // Monitors arrive as a JSON array string; only the first entry named "ytg.inter" is
            // kept, as a one-element array, and the field stays at its default when none match.
            String monitorInfos = ytgAd.getMonitors();
            if (!TextUtils.isEmpty(monitorInfos)) {

                // 只关心ytg.inter
                YtgMonitor[] ytgMonitors = NNFJsonUtils.fromJson(monitorInfos, YtgMonitor[].class);
                int total = ytgMonitors == null ? 0 : ytgMonitors.length;
                for (int i = 0; i < total; ++i) {

                    YtgMonitor curr = ytgMonitors[i];
                    if ("ytg.inter".equals(curr.getName())) {

                        adInfo.ytgMonitors = new YtgMonitor[] { curr };
                        break;
                    }
                }
            }

            // Only the first image is used and its URL becomes both icon and image; e.g. with two
            // images the second is ignored.
            String adImages = ytgAd.getImages();
            if (!TextUtils.isEmpty(adImages)) {
                AdImageInfo[] imgInfos = NNFJsonUtils.fromJson(adImages, AdImageInfo[].class);
                if (imgInfos != null && imgInfos.length > 0) {
                    AdImageInfo img = imgInfos[0];
                    adInfo.iconUrl = adInfo.imgUrl = img.getUrl();
                    adInfo.imgSize = img.getImageSize();
                    adInfo.videoUrl = img.getVideoUrl();
                    adInfo.videoSize = img.getVideoSize();
                }
            }
        }

        return adInfo;
    }

    /**
     * 加载新闻列表广告
     * @param newsFeed 新闻列表内容
     * @param listener 广告监听器
     */
    public static void loadNewsListAds(NNFNews newsFeed, NewsAdListener<NNFNews> listener) {

        // 检查普通新闻广告请求
        NNFNewsInfo[] newsInfos = newsFeed.infos;
        // Per-producer lists of positions in newsInfos that need an ad.
        List<Integer> gdtIndices = new ArrayList<>();
        List<Integer> inmobiIndices = new ArrayList<>();
        List<Integer> ytgIndices = new ArrayList<>();

        // These ids are overwritten for each matching slot, so each producer's request uses the
        // ids of its last slot.
        String gdtPosId = "";
        String gdtReqId = "";
        String inmobiPosId = "";
        String inmobiReqId = "";
        String ip = "";
        String ytgPosId = "";
        String ytgReqId = "";

        // 检查头图广告请求
        NNFNewsInfo[] bannerInfos = newsFeed.banners;
        // Holds at most one index, because the banner scan stops at the first ad slot.
        List<Integer> bannerIndices = new ArrayList<>();

        int total = bannerInfos == null ? 0 : bannerInfos.length;
        String bannerReqId = "";
        String bannerPosId = "";
        String bannerIp = "";
        String bannerProducer = "";
        // Only the first banner ad slot is requested, and its producer picks the loading path;
        // e.g. banners [news, ad, ad] give bannerIndices [1].
        for (int i = 0; i < total; ++i) {

            NNFNewsInfo info = bannerInfos[i];
            if (!"ad".equals(info.infoType)) {
                continue;
            }
            bannerIndices.add(i);

            bannerReqId = info.ad.mediumId;
            bannerPosId = info.ad.adPlacementId;
            bannerIp = info.ad.ip;
            bannerProducer = info.ad.producer;

            NNFLogUtil.d(TAG, "头图广告@RequestId = " + bannerReqId);
            NNFLogUtil.d(TAG, "头图广告@PosId = " + bannerPosId);
            NNFLogUtil.d(TAG, "头图广告@Ip = " + bannerIp);
            NNFLogUtil.d(TAG, "头图广告@Producer = " + bannerProducer);

            break;
        }

        // Ad slots whose producer matches none of the three constants are neither collected nor
        // counted.
        total = newsInfos == null ? 0 : newsInfos.length;
        for (int i = 0; i < total; ++i) {

            NNFNewsInfo info = newsInfos[i];
            if ("ad".equals(info.infoType)) {

                if (PRODUCER_GDT.equals(info.ad.producer)) {

                    gdtIndices.add(i);
                    gdtReqId = info.ad.mediumId;
                    gdtPosId = info.ad.adPlacementId;

                    NNFLogUtil.d(TAG, "普通新闻广告Gdt@RequestId = " + gdtReqId);
                    NNFLogUtil.d(TAG, "普通新闻广告Gdt@PosId = " + gdtPosId);
                } else if (PRODUCER_INMOBI.equals(info.ad.producer)) {

                    inmobiIndices.add(i);
                    inmobiReqId = info.ad.mediumId;
                    inmobiPosId = info.ad.adPlacementId;
                    ip = info.ad.ip;

                    NNFLogUtil.d(TAG, "普通新闻广告Inmobi@RequestId = " + inmobiReqId);
                    NNFLogUtil.d(TAG, "普通新闻广告Inmobi@PosId = " + inmobiPosId);
                } else if (PRODUCER_YTG.equals(info.ad.producer)) {

                    ytgIndices.add(i);
                    ytgReqId = info.ad.mediumId;
                    ytgPosId = info.ad.adPlacementId;

                    NNFLogUtil.d(TAG, "普通新闻广告易推广@RequestId = " + ytgReqId);
                }
            }
        }

        // 获取各类广告数量
        int bannerLength = bannerIndices.size();
        int gdtLength = gdtIndices.size();
        int inmobiLength = inmobiIndices.size();
        int ytgLength = ytgIndices.size();
        if (gdtLength + inmobiLength + ytgLength + bannerLength > 0) {

            // 各广告源共享的完成计数，达到广告源数量时回调
            int[] counter = new int[] { 0 };
            // Counts producer groups, not ads: e.g. two gdt slots, three ytg slots and one banner
            // ad give adSource 3, and completion happens when counter[0] reaches 3.
            int adSource = (bannerLength > 0 ? 1 : 0) + (gdtLength > 0 ? 1 : 0) + (inmobiLength > 0 ? 1 : 0) + (ytgLength > 0 ? 1 : 0);
            long startTime = System.currentTimeMillis();
            // The timeout task is posted before any request starts; after TIMEOUT_MS it calls the
            // listener if counter[0] is still below adSource.
            AppContext.getInstance().getHandler().postDelayed(new NewsListTimeoutTask(counter, adSource, listener, newsFeed), TIMEOUT_MS);

            // 头图广告
            if (bannerLength > 0) {

                if (PRODUCER_GDT.equals(bannerProducer)) {

                    NativeAD nativeAD = new NativeAD(AppContext.getInstance().getContext(), bannerReqId, bannerPosId, new BatchNativeAdListener(TYPE_BANNER, counter, startTime, adSource, listener, newsFeed, bannerIndices));
                    nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
                    // Requests as many ads as there are banner slots, which is at most one.
                    nativeAD.loadAD(bannerLength);
                } else if (PRODUCER_INMOBI.equals(bannerProducer)) {

                    // The InMobi banner uses the same request builder as regular InMobi slots,
                    // with the banner's placement id and ip.
                    buildYtgRequest(bannerPosId, bannerIp, bannerLength).execute(new InMobiNewsAdLoader(TYPE_BANNER, counter, startTime, adSource, listener, newsFeed, bannerIndices));
                } else if (PRODUCER_YTG.equals(bannerProducer)) {

                    SingleAdRequest adRequest = new SingleAdRequest(bannerReqId, bannerPosId);
                    // A single-ad request is enough because bannerLength is at most one.
                    adRequest.execute(new AdsLoader(TYPE_BANNER, counter, startTime, adSource, listener, newsFeed, bannerIndices));
                }
            }

            // 普通新闻广告加载
            if (gdtLength > 0) {

                // One gdt request fetches gdtLength ads for the positions in gdtIndices.
                NativeAD gdtNativeAD = new NativeAD(AppContext.getInstance().getContext(), gdtReqId, gdtPosId, new BatchNativeAdListener(TYPE_NEWS, counter, startTime, adSource, listener, newsFeed, gdtIndices));
                gdtNativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
                gdtNativeAD.loadAD(gdtLength);
            }

            if (inmobiLength > 0) {

                buildYtgRequest(inmobiPosId, ip, inmobiLength).execute(new InMobiNewsAdLoader(TYPE_NEWS, counter, startTime, adSource, listener, newsFeed, inmobiIndices));
            }

            if (ytgLength > 0) {

                // All regular ytg slots are fetched in one batch of ytgLength ads.
                BatchAdRequest batchAdRequest = new BatchAdRequest(ytgReqId, ytgPosId, ytgLength);
                batchAdRequest.execute(new AdsLoader(TYPE_NEWS, counter, startTime, adSource, listener, newsFeed, ytgIndices));
            }
        } else {

            // With no ad slots the listener is called synchronously on the caller's thread with
            // the unchanged feed.
            listener.onComplete(newsFeed);
        }
    }

    /**
     * True once at least TIMEOUT_MS has passed since startTime; e.g. a start at 1000 ms is timed
     * out from 11000 ms on.
     */
    public static boolean isTimedOut(long startTime) {

        return System.currentTimeMillis() - startTime >= TIMEOUT_MS;
    }

    /**
     * Builds an InMobi request from the app bundle id, placement id, device location and device
     * identifiers; length is the number of ads asked for.
     */
    public static InMobiShowAdRequest buildYtgRequest(String inmobiPosId, String ip, int length) {

        App app = new App(AppContext.getInstance().getAppBundleId(), inmobiPosId);
        double lat = AppContext.getInstance().getLatitude();
        double lng = AppContext.getInstance().getLongitude();
        Geo geo = new Geo(lat, lng, 0);
        Device device = new Device(geo, "", ip
                , AppContext.getInstance().getUserAgent(), AppContext.getInstance().getDeviceId(), AppContext.getInstance().getAndroidId(), AppContext.getInstance().getMacAddress(), AppContext.getInstance().getAdvertisingId());
        Ext ext = new Ext("json");
        return new InMobiShowAdRequest(app, device, ext, null, length);
    }

    /**
     * Loads the single ad of a detail page through the producer's path, with an expected total of
     * 1 and a NewsDetailTimeoutTask.
     */
    public static void loadNewsDetailAds(final NNFNewsDetails newsDetail, NewsAdListener<NNFNewsDetails> listener) {

        // The listener is called synchronously here, receiving null when newsDetail itself is
        // null.
        if (newsDetail == null || newsDetail.ad == null) {

            listener.onComplete(newsDetail);
            NNFLogUtil.v(TAG, "新闻正文不含广告");
            return;
        }

        String reqId = newsDetail.ad.mediumId;
        String posId = newsDetail.ad.adPlacementId;
        String ip = newsDetail.ad.ip;
        String producer = newsDetail.ad.producer;

        NNFLogUtil.d(TAG, "新闻正文广告@RequestId = " + reqId);
        NNFLogUtil.d(TAG, "新闻正文广告@PosId = " + posId);
        NNFLogUtil.d(TAG, "新闻正文广告@producer = " + producer);

        // With a total of 1, the first counted response completes the listener, and the timeout
        // task acts only while the counter is still 0.
        final int[] counter = new int[] { 0 };
        long startTime = System.currentTimeMillis();
        AppContext.getInstance().getHandler().postDelayed(new NewsDetailTimeoutTask(counter, listener, newsDetail), TIMEOUT_MS);
        // For a producer outside the three constants no request starts, and the timeout task
        // delivers the details after TIMEOUT_MS.
        if (PRODUCER_GDT.equals(producer)) {

            NativeAD nativeAD = new NativeAD(AppContext.getInstance().getContext(), reqId, posId, new SingleNativeAdListener(counter, startTime, 1, listener, newsDetail));
            nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
            nativeAD.loadAD(1);
        } else if (PRODUCER_INMOBI.equals(producer)) {

            InMobiShowAdRequest ytgRequest = buildYtgRequest(posId, ip, 1);
            ytgRequest.execute(new InMobiAdListener(counter, startTime, 1, listener, newsDetail));
        } else if (PRODUCER_YTG.equals(producer)) {

            SingleAdRequest adRequest = new SingleAdRequest(reqId, posId);
            adRequest.execute(new YtgDetailAdLoader(counter, startTime, 1, listener, newsDetail));
        }
    }
}
