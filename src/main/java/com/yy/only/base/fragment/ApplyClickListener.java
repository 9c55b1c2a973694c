package com.yy.only.base.fragment;

import android.view.View;

/**
 * Applies the wallpaper at the fixed position given at creation.
 */
final class ApplyClickListener implements android.view.View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	final int position;

	ApplyClickListener(WallpaperViewPagerFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		fragment.applyWallpaper(position);
	}
}
