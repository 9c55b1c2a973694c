package com.yy.only.base.manager;

import android.content.Context;

public interface AdManager {
    public abstract AdDisplayer getInterstitialAd(Context context);
    /**
     * The first runnable runs on a successful load, the second on failure.
     */
    public abstract AdManager$INativeAdView createNativeAdView(Context context, Runnable success, Runnable failed);
    public abstract AdDisplayer getNativeAdLoader(Context context);
    AdManager2 getSplashAd(Context context);
    AdManager2 getBannerAd(Context context);
    AdManager2 getBannerAdById(Context context, String id);
}
