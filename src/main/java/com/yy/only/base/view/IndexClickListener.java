package com.yy.only.base.view;

import android.view.View;

/**
 * Opens the ad of the banner page fixed at construction.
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
		owner.banner.openAd(index);
	}
}
