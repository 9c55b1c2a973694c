package com.yy.only.base.view;

import android.view.View;

/**
 * Moves the owner's banner to the page index fixed at construction.
 */
final class IndexClickListener implements View.OnClickListener {
	final int index;
	final AdBannerPagerAdapter owner;

	IndexClickListener(AdBannerPagerAdapter adBannerPagerAdapter, int index) {
		owner = adBannerPagerAdapter;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		owner.banner.setCurrentItem(index);
	}
}
