/*
 * Receives the cached ad list for a type each time that list is replaced.
 */
package com.yy.only.base.utils;

import com.yy.only.base.ad.model.AdModel;

import java.util.List;

public interface AdCacheListener {
	void onAdsUpdated(int type, List<AdModel> ads);
}
