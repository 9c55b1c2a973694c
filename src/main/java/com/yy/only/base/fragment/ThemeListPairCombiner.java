/*
 * RxJava two-argument function that packs a page Pair and an ad list into one outer Pair, page
 * first, for the list subscribers.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import java.util.ArrayList;

final class ThemeListPairCombiner implements rx.functions.Func2 {
    final BaseThemeListFragment fragment;

    ThemeListPairCombiner(BaseThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object page, Object adItems) {
        return Pair.create((Pair) page, (ArrayList) adItems);
    }
}
