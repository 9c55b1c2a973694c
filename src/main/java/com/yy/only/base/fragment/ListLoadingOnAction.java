package com.yy.only.base.fragment;

/**
 * Sets BaseWallpaperListFragment.loading to true when called; ListLoadingOffAction clears the same
 * flag back to false.
 */
final class ListLoadingOnAction implements rx.functions.Action0 {
    final BaseWallpaperListFragment fragment;

    ListLoadingOnAction(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
    }

    @Override
    public final void call() {
        this.fragment.loading = true;
    }
}
