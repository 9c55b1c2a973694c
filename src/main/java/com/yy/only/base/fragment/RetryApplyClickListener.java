package com.yy.only.base.fragment;

import android.view.View;

/**
 * Retries applying the wallpaper at the given position.
 */
final class RetryApplyClickListener implements View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	final int position;

	RetryApplyClickListener(WallpaperViewPagerFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		fragment.applyWallpaper(position);
	}
}
