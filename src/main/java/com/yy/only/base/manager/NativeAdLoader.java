package com.yy.only.base.manager;

import com.yy.only.base.notification.LockScreenAdListener;

/**
 * Loads native ads from an ad source: a batch for lists, or one ad for the lock screen.
 */
public interface NativeAdLoader {
    void setAdsLoadCallback(AdsLoadCallback callback);

    void loadAds(int count);

    void setAdListener(LockScreenAdListener listener);

    void loadAd(int count);
}
