/*
 * Theme grid that pages through the packages of one banner. createRequest turns an item offset
 * into a 1-based page number and reads the banner id from the fragment arguments (0 when there are
 * none or the key is missing). It then builds the list URL, queues a JSON request with
 * force-update set on the shared Netroid queue, and returns that request.
 */
package com.yy.only.base.fragment;

import java.util.Locale;

import org.json.JSONObject;

import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;

public class BannerThemeListFragment extends DefaultThemeGridListFragment
{
	@Override
	protected final com.duowan.mobile.netroid.request.JsonObjectRequest createRequest(
			int offset,
			int pageSize,
			com.duowan.mobile.netroid.Listener<JSONObject> rl)
	{
		// Worked examples with pageSize 24: offset 0 gives ceil(0)+1 = page 1, offset 48 gives
		// ceil(2.0)+1 = page 3, and offset 30 gives ceil(1.25)+1 = page 3.
		int page = (int) Math.ceil(offset / (float) pageSize) + 1;
		int id = getArguments() != null ? getArguments().getInt("KEY_BANNER_ID", 0) : 0;
		String url = String.format(Locale.US, "%s?bannerId=%d&pageId=%d&pageSize=%d",
				"http://api.theme-service.example/resourcePackage/listByBanner.do", id, page, pageSize);
		DebugLog.info("request:" + url);
		com.duowan.mobile.netroid.request.JsonObjectRequest req = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, rl);
		req.setForceUpdate(true);
		NetroidManager.getRequestQueue().add(req);
		return req;
	}
}
