/*
 * Click handler the adapter sets on each page it creates. Tapping any page, wallpaper or ad,
 * closes the fragment's task.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class PagerItemClickListener implements View.OnClickListener {
	final WallpaperViewPagerAdapter adapter;

	PagerItemClickListener(WallpaperViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		WallpaperViewPagerFragment.finishTask(adapter.fragment);
	}
}
