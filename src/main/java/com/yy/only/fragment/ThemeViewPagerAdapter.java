/*
 * Pager adapter that also reports whether the theme at an index is owned and prepares that theme.
 */
package com.yy.only.fragment;

import android.support.v4.view.PagerAdapter;

public abstract class ThemeViewPagerAdapter extends PagerAdapter {
	public abstract boolean isOwned(int position);

	public abstract boolean prepareItem(int position);
}
