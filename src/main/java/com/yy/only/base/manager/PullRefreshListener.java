package com.yy.only.base.manager;

/**
 * Callbacks for pull-to-refresh: header refreshing, load start and load finish.
 */
public interface PullRefreshListener {
	void headerRefreshing();
	void onLoadFinish(boolean result, boolean more);
	void onLoadStart(boolean isPullDown);
}
