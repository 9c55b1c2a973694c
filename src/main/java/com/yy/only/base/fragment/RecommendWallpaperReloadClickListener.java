/*
 * A tap on the reload control calls the wallpaper list fragment's updateViewState to refresh what
 * it shows.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class RecommendWallpaperReloadClickListener implements View.OnClickListener {
    final RecommendWallpaperListFragment fragment;

    RecommendWallpaperReloadClickListener(RecommendWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.updateViewState();
    }
}
