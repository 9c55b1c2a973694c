/*
 * Adapts ad-loading callbacks to an RxJava subscriber; each outcome emits exactly one list and
 * then completes.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.AdsLoadCallback;

import java.util.ArrayList;

final class WallpaperAdListener implements AdsLoadCallback {

	final rx.Subscriber subscriber;
	final WallpaperAdLoader loader;

	WallpaperAdListener(WallpaperAdLoader loader, rx.Subscriber subscriber) {
		this.loader = loader;
		this.subscriber = subscriber;
	}

	@Override
	public final void onAdsLoaded(ArrayList<AdItem> items) {
		subscriber.onNext(items);
		subscriber.onCompleted();
	}

	@Override
	public final void onNoAds(int position) {
		// With no ads an empty list is emitted rather than an error, so downstream always receives
		// a list.
		subscriber.onNext(new ArrayList());
		subscriber.onCompleted();
	}
}
