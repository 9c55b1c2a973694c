/*
 * Receives a combined page-and-ads result and hands it to BaseWallpaperListFragment. Each item
 * must be a Pair whose first element is a Pair of wallpaper ArrayList and Long, and whose second
 * element is an ArrayList of ads. An error reports a failed page with no list and 0.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Collection;

final class ListSubscriber extends rx.Subscriber {
    final BaseWallpaperListFragment fragment;

    ListSubscriber(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        this.fragment.onNextPageResult(false, null, 0L);
    }

    @Override
    public final void onNext(Object obj) {
        Pair pair = (Pair) obj;
        this.fragment.onNextPageResult(true, (ArrayList) ((Pair) pair.first).first, ((Long) ((Pair) pair.first).second).longValue());
        // Ads are appended and the list refreshed only when the ad list is non-null and non-empty,
        // so a page without ads skips the extra onListUpdated call.
        if (pair.second != null && !((ArrayList) pair.second).isEmpty()) {
            this.fragment.adItems.addAll((Collection) pair.second);
            this.fragment.onListUpdated();
        }
    }
}
