package com.yy.only.base.fragment;

import android.view.View;

/**
 * Toggles favorite state for the wallpaper at the fixed position.
 */
final class FavoriteClickListener implements android.view.View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	final int position;

	FavoriteClickListener(WallpaperViewPagerFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		fragment.toggleFavorite(position);
	}
}
