/*
 * Online top-theme grid that treats any cache as valid, merges only non-empty results and requests
 * hot-theme pages of 18.
 */
package com.yy.only.fragment;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class TopThemeListFragment extends OnlineThemeGridListFragment {

	@Override
	protected final boolean isCacheValid(long timestamp) {
		// The timestamp is ignored, so every cached list is accepted.
		return true;
	}

	@Override
	protected final void applyThemes(ArrayList<ThemePackageModel> themes, long date) {
		setThemes(themes);
	}

	@Override
	protected final boolean acceptThemes(ArrayList<ThemePackageModel> themes) {
		// A null or empty result is rejected without calling mergeThemes.
		return themes == null || themes.isEmpty() ? false : mergeThemes(themes);
	}

	@Override
	protected final com.duowan.mobile.netroid.b.c requestPage(int page, com.duowan.mobile.netroid.p<JSONObject> listener) {
		// Pages hold 18 themes and pageId starts at 1.
		int pageId = (int) Math.ceil((float) page / 18.0F) + 1;
		// Traced: page 0 gives pageId 1, page 18 gives 2, and page 19 gives ceil(1.06) + 1 = 3.
		final String url = String.format(Locale.US, "%s?pageId=%d&pageSize=%d&lang=%s",
				"http://appres.themes.example/resourcePackage/getHotThemeList.do",
				pageId,
				18, "zh-cn");

		DebugLog.log("request:" + url);

		com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, listener, (byte) 0);
		request.e();
		DownloadUtils.getInstance().addRequest(request);

		return request;
	}

}
