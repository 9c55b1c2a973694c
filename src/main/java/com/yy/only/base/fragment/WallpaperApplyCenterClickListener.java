package com.yy.only.base.fragment;

import android.view.View;

/**
 * Downloads the wallpaper at the given position and applies it as a theme.
 */
final class WallpaperApplyCenterClickListener implements View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	/**
	 * The position is captured at creation. If pages shift later, the click still uses this index.
	 */
	final int position;

	WallpaperApplyCenterClickListener(WallpaperViewPagerFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		WallpaperViewPagerFragment.downloadWallpaperAt(fragment, position);
	}
}
