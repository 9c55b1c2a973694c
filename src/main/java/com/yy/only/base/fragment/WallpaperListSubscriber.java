/*
 * Receives the combined Pair of (page Pair, ad list) for a wallpaper refresh and forwards both
 * parts to the fragment.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Collection;

final class WallpaperListSubscriber extends rx.Subscriber {

    final BaseWallpaperListFragment fragment;

    WallpaperListSubscriber(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        // Any error is reported as a failed refresh with no items and a count of 0.
        fragment.onRefreshResult(false, null, 0);
    }

    @Override
    public final void onNext(Object object) {
        Pair pair = (Pair) object;
        // The inner Pair holds the wallpaper list and a long, passed to onRefreshResult as a
        // success.
        fragment.onRefreshResult(true,
                (ArrayList) ((Pair) pair.first).first, (long) ((Pair) pair.first).second);
        ArrayList adItems = (ArrayList) pair.second;
        // Ads are appended and the list refreshed only when the ad list is non-null and non-empty.
        if (adItems != null && !adItems.isEmpty()) {
            fragment.adItems.addAll((Collection) pair.second);
            fragment.onListUpdated();
        }
    }
}
