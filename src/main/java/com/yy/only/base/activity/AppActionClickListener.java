/*
 * Handles a tap on an app row's action button. It asks AppDownloadManager for the app's current
 * download state and issues the matching command: start, install, pause or open. Afterwards it
 * reads the state again and passes it to the row's AppDownloadViewHolder, so the row shows
 * whatever state the manager reports right after the command.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.report.EventReporter;

final class AppActionClickListener implements View.OnClickListener {
	final AppDownloadViewHolder viewHolder;
	final AppModel app;
	final AppListAdapter adapter;

	AppActionClickListener(AppListAdapter adapter, AppDownloadViewHolder holder,
			AppModel app) {
		this.adapter = adapter;
		this.viewHolder = holder;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		AppDownloadViewHolder holder = this.viewHolder;
		AppModel app = this.app;
		// States 0 and 4 take identical paths. When the list was opened from the second screen,
		// the download is counted by both analytics calls before it starts. The progress bar is
		// then reset to 0.
		switch (AppDownloadManager.getInstance().getDownloadState(this.app)) {
		case 0:
			if (holder.activity.fromSecondScreen) {
				MobclickAgent.onEvent(BaseApplication.getInstance(),
						"download_app_by_second_screen");
				EventReporter.reportAppDownload(app);
			}
			AppDownloadManager.getInstance().startDownload(app);
			holder.progressView.setProgress(0);
			break;
		// State 1 starts the download again without resetting the progress bar or reporting
		// anything.
		case 1:
			AppDownloadManager.getInstance().startDownload(app);
			break;
		case 2:
			AppDownloadManager.getInstance().installApp(holder.activity, app);
			break;
		case 3:
			AppDownloadManager.getInstance().pauseDownload(app);
			break;
		case 4:
			if (holder.activity.fromSecondScreen) {
				MobclickAgent.onEvent(BaseApplication.getInstance(),
						"download_app_by_second_screen");
				EventReporter.reportAppDownload(app);
			}
			AppDownloadManager.getInstance().startDownload(app);
			holder.progressView.setProgress(0);
			break;
		case 5:
			AppDownloadManager.getInstance();
			AppDownloadManager.openApp(holder.activity, app);
			break;
		}
		holder.bindDownloadState(app, AppDownloadManager.getInstance().getDownloadState(app));
	}
}
