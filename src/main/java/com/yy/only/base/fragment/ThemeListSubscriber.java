/*
 * Receives one theme list load as a pair of (themes with a Long value) and ad items. It passes the
 * themes and the Long to onRefreshResult and then appends any ads to the fragment. An error
 * reports a failed refresh with a null list and 0.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import com.yy.only.base.manager.AdItem;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

import rx.Subscriber;

final class ThemeListSubscriber extends Subscriber {
    final BaseThemeListFragment fragment;

    ThemeListSubscriber(BaseThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object object) {
        Pair<Pair<ArrayList<ThemePackageModel>, Long>, ArrayList<AdItem>> models = (Pair<Pair<ArrayList<ThemePackageModel>, Long>, ArrayList<AdItem>>) object;
        fragment.onRefreshResult(true, models.first.first, models.first.second);
        // Ads are added only when the list is non-null and non-empty, and onListUpdated runs only
        // then, after onRefreshResult has handled the themes.
        if (models.second != null && !models.second.isEmpty()) {
            //add ad model
            fragment.adItems.addAll(models.second);
            fragment.onListUpdated();
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        fragment.onRefreshResult(false, null, 0);
    }
}
