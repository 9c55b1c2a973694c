/*
 * Click handler bound to one pager position. On click it looks up the wallpaper at that position
 * and passes the wallpaper's id to the fragment's delete routine.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class DeleteClickListener implements android.view.View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	final int position;

	DeleteClickListener(WallpaperViewPagerFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The lookup happens at click time, so the position must still be valid in wallpaperModels
		// then.
		WallpaperViewPagerFragment.deleteWallpaper(fragment, fragment.wallpaperModels.get(position).getWallpaperId());
	}
}
