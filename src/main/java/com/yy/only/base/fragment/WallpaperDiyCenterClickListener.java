package com.yy.only.base.fragment;

import android.view.View;

/**
 * Opens the wallpaper at the fixed position in the DIY editor.
 */
final class WallpaperDiyCenterClickListener implements android.view.View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	final int position;

	WallpaperDiyCenterClickListener(WallpaperViewPagerFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// This is the same call the left DIY listener makes. The position was fixed when this
		// listener was built.
		WallpaperViewPagerFragment.applyWallpaperAt(fragment, position);
	}
}
