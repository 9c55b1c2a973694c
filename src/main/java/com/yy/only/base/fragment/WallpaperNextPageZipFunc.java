/*
 * Same combining step as PairZipFunc: it casts the page Pair and the ad ArrayList and wraps them
 * in one Pair. An argument of another type fails with ClassCastException.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import java.util.ArrayList;

final class WallpaperNextPageZipFunc implements rx.functions.Func2 {
    final BaseWallpaperListFragment fragment;

    WallpaperNextPageZipFunc(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
    }

    @Override
    public final Object call(Object page, Object adItems) {
        return Pair.create((Pair) page, (ArrayList) adItems);
    }
}
