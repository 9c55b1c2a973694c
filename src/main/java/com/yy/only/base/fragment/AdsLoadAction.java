/*
 * Adapts the fragment's ad manager to an Rx source. On subscription it registers a callback bound
 * to that subscriber, then asks the manager to load ads for the stored index.
 */
package com.yy.only.base.fragment;

import rx.Observable;
import rx.Subscriber;

final class AdsLoadAction implements Observable.OnSubscribe {
	final BaseThemeListFragment fragment;
	final int index;

	AdsLoadAction(BaseThemeListFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void call(Object obj) {
		Subscriber subscriber = (Subscriber) obj;

		// The callback is set before loadAds is called, so the results of this load go to the
		// current subscriber.
		fragment.adManager.setAdsLoadCallback(new AdsLoadSubscriberCallback(this, subscriber));

		fragment.adManager.loadAds(index);
	}
}
