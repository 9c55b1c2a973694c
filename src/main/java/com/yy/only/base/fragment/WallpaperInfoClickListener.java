package com.yy.only.base.fragment;

import android.view.View;

/**
 * Shows the info popup for the fixed index, anchored at the tapped view.
 */
final class WallpaperInfoClickListener implements android.view.View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	final int index;

	WallpaperInfoClickListener(WallpaperViewPagerFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		// The tapped view becomes the popup's anchor. The index was fixed at construction.
		WallpaperViewPagerFragment.showInfoPopup(fragment, view, index);
	}
}
