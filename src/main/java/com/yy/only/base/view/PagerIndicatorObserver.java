/*
 * Rebuilds the indicator's dots to match the adapter count whenever the pager's data changes. It
 * then reselects the previously selected index so the highlight survives the rebuild.
 */
package com.yy.only.base.view;

import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;

final class PagerIndicatorObserver extends DataSetObserver {
	final ViewPagerIndicator indicator;
	final ViewPager pager;

	PagerIndicatorObserver(ViewPagerIndicator indicator, ViewPager pager) {
		this.indicator = indicator;
		this.pager = pager;
	}

	@Override
	public final void onChanged() {
		super.onChanged();
		this.indicator.buildDots(this.pager.getAdapter().getCount());
		this.indicator.selectDot(this.indicator.selectedIndex);
	}
}
