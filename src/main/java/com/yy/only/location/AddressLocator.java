/*
 * Location service that reports the user's city and place suggestions to a single
 * LocationCallback. A location fix is reverse-geocoded, and the resulting address goes to that
 * callback.
 */
package com.yy.only.location;

import android.content.Context;
import android.text.TextUtils;

import com.yy.only.base.manager.LocationCallback;
import com.yy.only.base.manager.LocationService;
import com.yy.only.base.utils.LocationUtil;

public final class AddressLocator implements LocationService {
	/**
	 * Shared with the helper callbacks, which check it for null before each delivery. Once cleared
	 * by stopLocating, results that arrive later are dropped.
	 */
	LocationCallback listener;
	/**
	 * Used by LocationFixCallback to show location errors as toasts.
	 */
	Context context;
	
	public AddressLocator(Context context) {
		this.context = context;
	}
	
	@Override
	public void startLocating() {
		LocationUtil.requestLocation(new LocationFixCallback(this));
	}

	@Override
	public void stopLocating() {
		LocationUtil.stopLocation();
		if (listener != null) {
			listener = null;
		}
	}

	@Override
	public void searchPlace(String query) {
		// Queries shorter than two characters are ignored. For example, "a" sends nothing, while
		// "ab" sends a suggestion request.
		if (!TextUtils.isEmpty(query) && query.length() >= 2) {
			BaiduPlaceApi.searchSuggestion(query, new SuggestCallback(this));
		}
	}

	@Override
	public void setCallback(LocationCallback listener) {
		this.listener = listener;
	}

}
