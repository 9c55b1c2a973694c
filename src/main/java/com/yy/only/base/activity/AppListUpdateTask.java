/*
 * UI-thread step that InstalledAppScanThread posts after its scan: it binds a fresh
 * LockAppListAdapter over the collected lockApps, then swaps the loading view for the list.
 */
package com.yy.only.base.activity;

import android.view.View;

final class AppListUpdateTask implements Runnable {
	final InstalledAppScanThread holder;

	AppListUpdateTask(final InstalledAppScanThread hdlr) {
		holder = hdlr;
	}

	@Override
	public final void run() {
		holder.activity.adapter = new LockAppListAdapter(holder.activity);
		holder.activity.listView.setAdapter(holder.activity.adapter);
		holder.activity.adapter.notifyDataSetChanged();
		holder.activity.loadingView.setVisibility(View.GONE);
		holder.activity.listView.setVisibility(View.VISIBLE);
	}
}
