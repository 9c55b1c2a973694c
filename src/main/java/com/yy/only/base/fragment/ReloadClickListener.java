package com.yy.only.base.fragment;

import android.view.View;

/**
 * Reloads the fragment's data when tapped.
 */
final class ReloadClickListener implements View.OnClickListener {
	final WallpaperViewPagerFragment fragment;

	ReloadClickListener(WallpaperViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.reloadData();
	}
}
