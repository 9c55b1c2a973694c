package com.yy.only.base.fragment;

/**
 * Sets BaseWallpaperListFragment.loading to true when called, the same effect as
 * ListLoadingOnAction, under a separate class.
 */
final class ListLoadingOnRetryAction implements rx.functions.Action0 {
    final BaseWallpaperListFragment fragment;

    ListLoadingOnRetryAction(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
    }

    @Override
    public final void call() {
        this.fragment.loading = true;
    }
}
