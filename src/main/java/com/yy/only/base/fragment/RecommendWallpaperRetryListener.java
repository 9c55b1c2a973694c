/*
 * A tap on the retry control calls the wallpaper list fragment's updateViewState, the same call
 * the reload listener makes.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class RecommendWallpaperRetryListener implements View.OnClickListener {
    final RecommendWallpaperListFragment fragment;

    RecommendWallpaperRetryListener(RecommendWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.updateViewState();
    }
}
