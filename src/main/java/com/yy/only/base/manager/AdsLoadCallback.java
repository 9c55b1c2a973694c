package com.yy.only.base.manager;

import java.util.ArrayList;

/**
 * Result of one NativeAdLoader.loadAds request.
 */
public interface AdsLoadCallback {
    void onAdsLoaded(ArrayList<AdItem> ads);

    void onNoAds(int errorCode);
}
