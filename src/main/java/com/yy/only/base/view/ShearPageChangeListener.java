/*
 * Asks the pager for more data when the user selects a page near the end.
 */
package com.yy.only.base.view;

import android.support.v4.view.ViewPager;

final class ShearPageChangeListener implements ViewPager.OnPageChangeListener {
	final StickyImageViewPager pager;

	ShearPageChangeListener(final StickyImageViewPager pager) {
		this.pager = pager;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * The threshold is the page count for all resource images plus loaded models, minus two. If
	 * getPageCount returned 5, selecting page 3 or 4 would call requestData.
	 */
	public final void onPageSelected(int position) {
		int finalPage = this.pager.positions != null ? this.pager.positions.length
				: 0;
		finalPage += this.pager.stickyModels.size();
		finalPage = StickyImageViewPager.getPageCount(finalPage) - 2;
		if (position >= finalPage)
			this.pager.requestData();
	}
}
