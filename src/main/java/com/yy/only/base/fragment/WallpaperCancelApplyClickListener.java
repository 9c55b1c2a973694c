/*
 * Tap handler that hands every click to WallpaperViewPagerFragment.cancelApply for the fragment it
 * was built with; the tapped view is ignored.
 */
package com.yy.only.base.fragment;

import android.view.View;

/**
 * Cancels the applied wallpaper when tapped.
 */
final class WallpaperCancelApplyClickListener implements View.OnClickListener {
	final WallpaperViewPagerFragment fragment;

	WallpaperCancelApplyClickListener(WallpaperViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		WallpaperViewPagerFragment.cancelApply(fragment);
	}
}
