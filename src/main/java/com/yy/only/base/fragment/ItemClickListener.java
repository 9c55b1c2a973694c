package com.yy.only.base.fragment;

import android.view.View;

/**
 * Opens the preview for the fixed index, passing the tapped view along.
 */
final class ItemClickListener implements android.view.View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	final int index;

	ItemClickListener(WallpaperViewPagerFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		fragment.usePreview(view, index);
	}
}
