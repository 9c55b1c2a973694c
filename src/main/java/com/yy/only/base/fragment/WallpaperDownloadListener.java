/*
 * Listens to the network download of a wallpaper image. On success it continues with the action
 * chosen in applyWallpaper. Errors show a toast and hide progress, and progress updates are turned
 * into a percentage.
 */
package com.yy.only.base.fragment;

import android.content.Context;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.R;
import com.yy.only.base.wallpaper.NoSpaceErrorListener;

final class WallpaperDownloadListener extends NoSpaceErrorListener {
	final WallpaperApplyHelper helper;
	final boolean applyNow;

	WallpaperDownloadListener(WallpaperApplyHelper helper, Context context, boolean applyNow) {
		super(context);

		this.helper = helper;
		this.applyNow = applyNow;
	}

	@Override
	public final void onSuccess(Object obj) {
		// Skipped when the fragment has no activity, since openDiyEditor starts the editor from
		// it.
		if (helper.fragment.getActivity() != null) {
			if (applyNow) {
				helper.openDiyEditor();
			} else {
				helper.downloadTheme();
			}
		}
	}

	@Override
	public final void onError(NetroidError error) {
		helper.fragment.showToast(R.string.wallpaper_download_fail_tips);
		helper.fragment.hideDownloadProgress();
	}

	@Override
	public final void onProgressChange(long totalSize, long downloadedSize) {
		// Float arithmetic keeps the fraction before truncating; for example, 250 of 1000 bytes
		// gives 100 * 250 / 1000 = 25.
		helper.fragment.updateDownloadProgress((int) ((100.0f * downloadedSize) / totalSize));
	}
}
