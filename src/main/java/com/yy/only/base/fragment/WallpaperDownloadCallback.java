/*
 * Receives the result of the theme-building task. On success it stores the path and hides
 * progress. If the fragment is still attached, it also offers a two-item menu: apply to the lock
 * screen only, or to both the lock screen and the desktop.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.R;
import com.yy.only.base.view.MenuDialogBuilder;
import com.yy.only.base.wallpaper.WallpaperCallback;

final class WallpaperDownloadCallback implements WallpaperCallback {
	final WallpaperApplyHelper helper;

	WallpaperDownloadCallback(WallpaperApplyHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onSuccess(String wallpaperPath) {
		helper.localPath = wallpaperPath;
		helper.fragment.hideDownloadProgress();
		if (helper.fragment.isAdded()) {
			// The item order matters: positions 0 and 1 match the two branches in
			// ApplyMenuItemListener.
			MenuDialogBuilder builder = new MenuDialogBuilder(helper.fragment.getContext())
					.addItem(helper.fragment.getString(R.string.apply_for_lock_wallpaper))
					.addItem(helper.fragment.getString(R.string.apply_for_lock_and_desktop_wallpaper));
			builder.cancelListener = new CancelMenuItemListener(helper);
			builder.itemListener = new ApplyMenuItemListener(helper);
			builder.create().show();
		}
	}

	@Override
	public final void onFailure() {
		// No menu follows a failure, so the pause flag is cleared here instead.
		helper.fragment.paused = false;
		helper.fragment.hideDownloadProgress();
	}
}
