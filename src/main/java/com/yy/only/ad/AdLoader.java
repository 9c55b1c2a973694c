package com.yy.only.ad;

import android.content.Context;

import com.yy.only.base.manager.NativeAdLoader;
import com.yy.only.base.manager.AdsLoadCallback;
import com.yy.only.base.notification.LockScreenAdListener;

/**
 * Ad source of the news list. This build serves no ads, so every request ends in onNoAds.
 */
public class AdLoader implements NativeAdLoader {

    private AdsLoadCallback mAdsLoadCallback;

    /**
     * The context is not kept.
     */
    public AdLoader(Context context) {
    }

    @Override
    public void setAdsLoadCallback(AdsLoadCallback callback) {
        mAdsLoadCallback = callback;
    }

    @Override
    public void loadAds(int count) {
        if (mAdsLoadCallback != null) {
            // Answers at once with zero ads, so the list stops waiting. Nothing happens while no
            // callback is set.
            mAdsLoadCallback.onNoAds(0);
        }
    }

    @Override
    public void setAdListener(LockScreenAdListener listener) {
    }

    /**
     * Single-ad requests are ignored, and the listener is never stored or called.
     */
    @Override
    public void loadAd(int count) {
    }
}
