package com.yy.only.base.notification;

import android.widget.LinearLayout;

import com.yy.only.base.manager.AdItem;

/**
 * A native ad shown as a lock-screen card; the card keeps the view the ad was filled into.
 */
public class LockScreenAdModel extends PushModel {
    private AdItem nativeAd;
    /**
     * Null until setAdView is called.
     */
    private LinearLayout adView;

    public LockScreenAdModel(AdItem nativeAd) {
        this.nativeAd = nativeAd;
    }

    public final AdItem getINativeAd() {
        return nativeAd;
    }

    public final LinearLayout getAdView() {
        return adView;
    }

    public final void setAdView(LinearLayout adView) {
        this.adView = adView;
    }
}
