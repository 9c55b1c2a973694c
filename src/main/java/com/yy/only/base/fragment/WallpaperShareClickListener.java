package com.yy.only.base.fragment;

import android.view.View;

/**
 * Opens the share dialog for the wallpaper at the fixed position.
 */
final class WallpaperShareClickListener implements View.OnClickListener {
    final WallpaperViewPagerFragment fragment;
    final int position;

    WallpaperShareClickListener(WallpaperViewPagerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position captured at construction picks the wallpaper. The clicked view is not used.
        WallpaperViewPagerFragment.shareWallpaper(fragment, position);
    }
}
