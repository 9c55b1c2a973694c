/*
 * Receives the combined Pair of (page Pair, ad list) for a next-page load and forwards both parts
 * to the fragment.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Collection;

final class ThemeNextPageSubscriber extends rx.Subscriber {
    final BaseThemeListFragment fragment;

    ThemeNextPageSubscriber(BaseThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        // Any error is reported as a failed next-page result with no items and a count of 0.
        fragment.onNextPageResult(false, null, 0);
    }

    @Override
    public final void onNext(Object object) {
        Pair pair = (Pair) object;
        // The inner Pair holds the theme list and a long; both go to onNextPageResult as a
        // success.
        fragment.onNextPageResult(true, (ArrayList) ((Pair) pair.first).first, (long) ((Pair) pair.first).second);
        ArrayList adItems = (ArrayList) pair.second;
        // Ads are appended and the list refreshed only when the ad list is non-null and non-empty.
        if (adItems != null && !adItems.isEmpty()) {
            fragment.adItems.addAll((Collection) pair.second);
            fragment.onListUpdated();
        }
    }
}
