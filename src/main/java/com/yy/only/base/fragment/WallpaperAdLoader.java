package com.yy.only.base.fragment;

final class WallpaperAdLoader implements rx.i {
    final BaseWallpaperListFragment fragment;
    final int page;

    WallpaperAdLoader(BaseWallpaperListFragment base, int param) {
        fragment = base;
        page = param;
    }

	@Override
	public final void call(Object subscriber) {
		fragment.adManager.setAdsLoadCallback(new WallpaperAdListener(this, (rx.p) subscriber));
		fragment.adManager.loadAds(page);
	}
}
