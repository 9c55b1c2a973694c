/*
 * Keeps one process-wide cache of ad lists keyed by integer type and pushes each replacement to
 * the registered listeners. updateAds fills the cache and then notifies, and getAds reads the
 * cache back.
 */
package com.yy.only.base.utils;

import com.yy.only.base.ad.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AdCacheManager {
	/**
	 * Each type keeps one list instance for its whole lifetime, and updates refill it in place, so
	 * a list returned earlier by getAds shows the new contents.
	 */
	private HashMap<Integer, ArrayList<AdModel>> adsByType;
	private ArrayList<AdCacheListener> listeners;
	private static AdCacheManager instance;

	private AdCacheManager() {
		adsByType = new HashMap<Integer, ArrayList<AdModel>>();
		listeners = new ArrayList<AdCacheListener>();
	}

	public static AdCacheManager getInstance() {
		if (instance == null) {
			instance = new AdCacheManager();
		}
		return instance;
	}

	public final void addListener(AdCacheListener adCacheListener) {
		listeners.add(adCacheListener);
	}

	public final void removeListener(AdCacheListener adCacheListener) {
		listeners.remove(adCacheListener);
	}

	public final void updateAds(int type, List<AdModel> adModels) {
		ArrayList<AdModel> ads;
		if (adsByType.containsKey(type)) {
			ads = adsByType.get(type);
		} else {
			ads = new ArrayList<AdModel>();
			adsByType.put(type, ads);
		}
		ads.clear();
		ads.addAll(adModels);
		Iterator<AdCacheListener> it = listeners.iterator();
		while (it.hasNext()) {
			AdCacheListener adCacheListener = it.next();
			// Listeners get the cached list instance itself, the same object getAds returns.
			adCacheListener.onAdsUpdated(type, ads);
		}
	}

	/**
	 * Returns null for a type that updateAds has never been called with.
	 */
	public final ArrayList<AdModel> getAds(int type) {
		return adsByType.get(type);
	}
}
