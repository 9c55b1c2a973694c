/*
 * Holds the views of one app-list row and redraws them for a download state code from
 * AppDownloadManager. Each code from 0 to 5 chooses between showing the name and showing the
 * detail area with its progress bar. It also sets the action button's label, text colour and
 * background, and codes 0 and 4 produce the same look. The view fields are filled in by
 * AppListAdapter after inflation, so bindDownloadState must not run before that.
 */
package com.yy.only.base.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.view.ProgressView;

final class AppDownloadViewHolder {
	final AppListActivity activity;
	public TextView nameView;
	public TextView sizeView;
	public Button actionButton;
	public ImageView iconView;
	/**
	 * The app last bound to this row. AppListAdapter compares its package name with the new app's,
	 * so a recycled row showing the same app keeps its icon without reloading it.
	 */
	public AppModel app;
	public View detailView;
	public ProgressView progressView;

	AppDownloadViewHolder(AppListActivity activity) {
		this.activity = activity;
	}

	/**
	 * An unknown code falls to the default branch and leaves the row as it was. Only codes 1 and
	 * 3, which show the detail area, read the current progress from AppDownloadManager; the other
	 * codes leave the progress bar untouched.
	 */
	public final void bindDownloadState(AppModel app, int state) {
		switch (state) {
		case 0:
			// 显示下载
			this.nameView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the hidden view's space, so the row layout does not
			// shift when the state changes.
			this.detailView.setVisibility(View.INVISIBLE);
			this.actionButton.setText(R.string.download);
			actionButton.setTextColor(Color.WHITE);
			actionButton
					.setBackgroundResource(R.drawable.app_list_item_download_button);
			break;
		case 1:
			this.nameView.setVisibility(View.INVISIBLE);
			this.detailView.setVisibility(View.VISIBLE);
			this.progressView
					.setProgress(AppDownloadManager.getInstance().getDownloadProgress(app));
			this.actionButton.setText(R.string.app_download_resume);
			actionButton.setTextColor(Color.rgb(71, 71, 87));
			actionButton
					.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 2:
			this.nameView.setVisibility(View.VISIBLE);
			this.detailView.setVisibility(View.INVISIBLE);
			this.actionButton.setText(R.string.app_install);
			actionButton.setTextColor(Color.rgb(71, 71, 87));
			actionButton
					.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 3:
			this.nameView.setVisibility(View.INVISIBLE);
			this.detailView.setVisibility(View.VISIBLE);
			this.progressView
					.setProgress(AppDownloadManager.getInstance().getDownloadProgress(app));
			this.actionButton.setText(R.string.app_download_pause);
			actionButton.setTextColor(Color.rgb(71, 71, 87));
			actionButton
					.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		case 4:
			this.nameView.setVisibility(View.VISIBLE);
			this.detailView.setVisibility(View.INVISIBLE);
			this.actionButton.setText(R.string.download);
			actionButton.setTextColor(Color.WHITE);
			actionButton
					.setBackgroundResource(R.drawable.app_list_item_download_button);
			break;
		case 5:
			// 显示打开应用
			this.nameView.setVisibility(View.VISIBLE);
			this.detailView.setVisibility(View.INVISIBLE);
			this.actionButton.setText(R.string.app_open);
			actionButton.setTextColor(Color.rgb(71, 71, 87));
			actionButton
					.setBackgroundResource(R.drawable.app_list_item_button);
			break;
		default:
			break;
		}
	}
}
