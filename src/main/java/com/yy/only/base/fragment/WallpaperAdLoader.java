package com.yy.only.base.fragment;

final class WallpaperAdLoader implements rx.Observable.OnSubscribe {
    final BaseWallpaperListFragment fragment;
    final int page;

    WallpaperAdLoader(BaseWallpaperListFragment base, int param) {
        fragment = base;
        page = param;
    }

	@Override
	public final void call(Object subscriber) {
		fragment.adManager.setAdsLoadCallback(new WallpaperAdListener(this, (rx.Subscriber) subscriber));
		fragment.adManager.loadAds(page);
	}
}
