package com.yy.only.base.view;

/**
 * Two callbacks that each receive the pull-to-refresh view whose header is involved.
 */
public interface OnHeaderRefreshListener
{
	void onHeaderPrepareRefresh(PullToRefreshView view);

	void onHeaderRefresh(PullToRefreshView view);
}
