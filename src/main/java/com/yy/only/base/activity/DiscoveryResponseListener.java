/*
 * Network callback for a discovery page request. Parsed ads are appended to the activity's
 * adModels and the adapter is refreshed, while an empty page sets allLoaded. onFinish clears
 * loadingMore.
 */
package com.yy.only.base.activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.DebugLog;

import java.util.ArrayList;

import org.json.JSONObject;

final class DiscoveryResponseListener extends Listener {
	final DiscoveryCategoryActivity activity;

	DiscoveryResponseListener(final DiscoveryCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(final NetroidError error) {
		// Errors are only logged: allLoaded stays unchanged and the list is left as it is.
		DebugLog.info("onError");
		DebugLog.info(error.toString());
	}

	@Override
	public final void onFinish() {
		activity.loadingMore = false;
	}

	@Override
	public final void onSuccess(final Object obj) {
		final JSONObject response = (JSONObject) obj;
		final ArrayList<AdModel> list = ServerApi.parseAds(response);
		if (list.isEmpty()) {
			activity.allLoaded = true;
		} else {
			activity.adModels.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
