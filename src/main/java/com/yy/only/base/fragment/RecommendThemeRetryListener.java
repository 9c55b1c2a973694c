/*
 * A tap on the retry control calls the theme list fragment's updateViewState, the same call the
 * reload listener makes.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class RecommendThemeRetryListener implements View.OnClickListener {
    final RecommendThemeListFragment fragment;

    RecommendThemeRetryListener(RecommendThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.updateViewState();
    }
}
