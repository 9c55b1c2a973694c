/*
 * Forwards ad-manager results into an Rx subscriber as one list followed by completion. When there
 * are no ads it emits an empty list, so downstream code still gets a value before completion.
 */
package com.yy.only.base.fragment;

import java.util.ArrayList;

import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.AdsLoadCallback;

import rx.Subscriber;

final class AdsLoadSubscriberCallback implements AdsLoadCallback {
	final AdsLoadAction parent;
	final Subscriber subscriber;

	AdsLoadSubscriberCallback(AdsLoadAction parent, Subscriber subscriber) {
		this.parent = parent;
		this.subscriber = subscriber;
	}

	@Override
	public final void onAdsLoaded(ArrayList<AdItem> ads) {
		subscriber.onNext(ads);
		subscriber.onCompleted();
	}

	@Override
	public final void onNoAds(int index) {
		subscriber.onNext(new ArrayList<AdItem>());
		subscriber.onCompleted();
	}
}
