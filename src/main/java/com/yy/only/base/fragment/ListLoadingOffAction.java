package com.yy.only.base.fragment;

/**
 * Clears BaseWallpaperListFragment.loading when called; it is the counterpart of
 * ListLoadingOnAction, which sets the same flag.
 */
final class ListLoadingOffAction implements rx.functions.Action0 {
    final BaseWallpaperListFragment fragment;

    ListLoadingOffAction(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
    }

    @Override
    public final void call() {
        this.fragment.loading = false;
    }
}
