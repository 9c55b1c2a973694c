/*
 * Delayed task that reports one theme use and then resets the reporter. If a server id is set, it
 * queues a request carrying that id with a User-Agent header, and ReportUseListener logs the
 * response. In every case it then clears the reporter's theme, its id and the saved record, so the
 * same use is not reported again.
 */
package com.yy.only.base.utils;

import com.yy.only.base.storage.PreferenceUtils;

final class ThemeApplyReportTask implements Runnable {
	final ThemeApplyReporter reporter;
	ThemeApplyReportTask(final ThemeApplyReporter reporter) {
		this.reporter = reporter;
	}
	
	@Override
	public final void run() {
		if (reporter.serverId != -1) {
			long applyCount = reporter.serverId;
			ReportUseListener listener = new ReportUseListener(this);

			if (applyCount != -1) {
				String url = "http://api.themes.example/resourcePackage/incrUseCount2.do?id=" + applyCount;
				DebugLog.info("request:" + url);
				com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, listener);
				request.setForceUpdate(true);
				request.addHeader("User-Agent", AppUtil.getUserAgent(true));
				NetroidManager.getRequestQueue().add(request);
			}
		}
		reporter.themeId = "";
		reporter.serverId = -1;
		PreferenceUtils.putString("PREFS_KEY_THEME_APPLY_REPORT_RECORD", "");
	}
	
}
