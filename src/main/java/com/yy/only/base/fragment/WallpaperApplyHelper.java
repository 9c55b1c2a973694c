/*
 * Drives applying one wallpaper from the pager. It shows progress, downloads the large image when
 * the wallpaper is not stored locally, then either opens the DIY editor or builds a theme from it.
 * Network results reach WallpaperDownloadListener, which calls back into openDiyEditor or
 * downloadTheme. WallpaperDownloadCallback stores the built theme's path in localPath for the
 * apply menu.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.content.Intent;

import com.yy.only.base.account.AccountManager;
import com.yy.only.base.account.sync.WallpaperCollectionStore;
import com.yy.only.base.activity.DiyActivity;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.wallpaper.WallpaperTask;
import com.yy.only.diy.model.WallpaperModel;

final class WallpaperApplyHelper {
	final WallpaperViewPagerFragment fragment;
	WallpaperModel wallpaper;
	/**
	 * Set by WallpaperDownloadCallback on success; ApplyMenuItemListener passes it to ThemeManager
	 * as the new current theme id.
	 */
	String localPath;
	/**
	 * Handle of the network download, kept so cancelDownload can discard it; the local-file path
	 * never sets it.
	 */
	private com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController downloadTask;

	public WallpaperApplyHelper(final WallpaperViewPagerFragment fragment, WallpaperModel wallpaper) {
		this.fragment = fragment;
		this.wallpaper = wallpaper;
	}

	public final void applyWallpaper(boolean applyNow) {
		WallpaperViewPagerFragment.showDownloadProgress(fragment);
		AccountManager.getInstance();
		// Local files skip the network step and go straight to the chosen action.
		if (!WallpaperCollectionStore.isLocalFile(wallpaper.getWallpaperId())) {
			downloadTask = ServerApi.uploadFile(wallpaper.getWallpaperId(), wallpaper.getLargeUrl(),
					new WallpaperDownloadListener(this, fragment.context, applyNow));
		} else if (applyNow) {
			openDiyEditor();
		} else {
			downloadTheme();
		}
	}

	final void openDiyEditor() {
		Activity activity = fragment.getActivity();
		String wallpaperId = wallpaper.getWallpaperId();
		Intent intent = new Intent(activity, DiyActivity.class);
		// The extras ask the editor for a new theme built from this wallpaper, with -1 as the
		// server id. The result returns to the activity under request code 9.
		intent.putExtra("KEY_THEME_ID", "NEW_THEME_ID");
		intent.putExtra("KEY_SIMPLE_DIY_TYPE", false);
		intent.putExtra("KEY_WALLPAPER_ID", wallpaperId);
		intent.putExtra("KEY_SERVER_ID", -1L);
		activity.startActivityForResult(intent, 9);
		fragment.hideDownloadProgress();
	}

	final void downloadTheme() {
		// The pause flag stays set until the apply menu is answered or cancelled, or the task
		// fails.
		fragment.paused = true;
		WallpaperTask downloadTask = new WallpaperTask(fragment.context);
		downloadTask.setWallpaperName(wallpaper.getWallpaperId());
		downloadTask.setListener(new WallpaperDownloadCallback(this));
		downloadTask.start();
	}

	/**
	 * Nulling the handle means a second call only hides the progress.
	 */
	public final void cancelDownload() {
		if (downloadTask != null) {
			downloadTask.discard();
			downloadTask = null;
		}
		fragment.hideDownloadProgress();
	}
}
