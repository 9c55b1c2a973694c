/*
 * Observable source that, on subscription, installs a WallpaperAdListener on the fragment's ad
 * manager and asks it to load ads with adLimit.
 */
package com.yy.only.base.fragment;

final class WallpaperAdLoader implements rx.Observable.OnSubscribe {
    final BaseWallpaperListFragment fragment;
    final int adLimit;

    WallpaperAdLoader(BaseWallpaperListFragment fragment, int adLimit) {
        this.fragment = fragment;
        this.adLimit = adLimit;
    }

	@Override
	public final void call(Object subscriber) {
		// The callback is set before loadAds so a result delivered during that call still reaches
		// the subscriber.
		fragment.adManager.setAdsLoadCallback(new WallpaperAdListener(this, (rx.Subscriber) subscriber));
		fragment.adManager.loadAds(adLimit);
	}
}
