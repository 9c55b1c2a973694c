/*
 * Stub AdProvider whose methods return null, zero or the key they were given.
 */
package com.yy.only.base.manager;

import android.content.Context;

import com.yy.only.base.ad.provider.AdProvider;
import com.yy.only.base.ad.provider.AdViewBinder;

/**
 * The ad source of this build serves no ads: lists hold only their own items.
 */
public final class NoAdProvider implements AdProvider {
    /**
     * Returns null rather than a loader object, so callers must check for null before using it.
     */
    public final NativeAdLoader createAdManager(Context context) {
        return null;
    }

    public final int getAdCount(int key) {
        return 0;
    }

    /**
     * Hands the key back unchanged, as getAdCountByType and getAdLimit also do.
     */
    public final int getAdStyle(int key) {
        return key;
    }

    public final int getAdStyleByType(int key, int type) {
        return 0;
    }

    public final int getAdCountByType(int key, int type) {
        return key;
    }

    public final int getAdLimit(int key, int type) {
        return key;
    }

    public final AdViewBinder getAdViewBinder(Context context) {
        return null;
    }
}
