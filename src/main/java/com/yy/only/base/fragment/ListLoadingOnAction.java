package com.yy.only.base.fragment;

/**
 * Sets the fragment's loading flag at the start of a page request.
 */
final class ListLoadingOnAction implements rx.b.a_2 {
    final BaseWallpaperListFragment fragment;

    ListLoadingOnAction(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
    }

    @Override
    public final void a() {
        this.fragment.loading = true;
    }
}
