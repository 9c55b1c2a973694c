/*
 * Zip function that casts a page Pair and an ArrayList of ads and wraps them in one Pair, the
 * nested shape that ListSubscriber.onNext casts back apart.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import java.util.ArrayList;

final class PairZipFunc implements rx.functions.Func2 {
    final BaseWallpaperListFragment fragment;

    PairZipFunc(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
    }

    @Override
    public final Object call(Object page, Object adItems) {
        return Pair.create((Pair) page, (ArrayList) adItems);
    }
}
