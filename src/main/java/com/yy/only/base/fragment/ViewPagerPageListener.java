/*
 * Page listener for the wallpaper pager. It records the ad style of the selected page and of the
 * page before it. While scrolling, it moves the pager two positions depending on those two styles.
 */
package com.yy.only.base.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.yy.only.base.ad.provider.AdProviderHelper;

final class ViewPagerPageListener implements OnPageChangeListener {
	private int currentType;
	private int previousType;
	private int position;

	ViewPagerPageListener(WallpaperViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Previous style 1 with current style 2 moves forward two from the selected position;
		// style 2 followed by style 2 moves back two. Example: if page 5 is selected with those
		// first styles, the pager goes to 7.
		if ((previousType == 1) && (currentType == 2)) {
			fragment.viewPager.setCurrentItem(this.position + 2);
		} else if ((previousType == 2) && (currentType == 2)) {
			fragment.viewPager.setCurrentItem(this.position - 2);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		fragment.wallpaperModels.size();
		// Styles come from AdProviderHelper using the count of ad view providers; the neighbouring
		// page is position - 1.
		this.currentType = AdProviderHelper.getAdStyleByType(position, fragment.viewProviders.size());
		fragment.wallpaperModels.size();
		this.previousType = AdProviderHelper.getAdStyleByType(position - 1, fragment.viewProviders.size());
		this.position = position;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	final WallpaperViewPagerFragment fragment;
}
