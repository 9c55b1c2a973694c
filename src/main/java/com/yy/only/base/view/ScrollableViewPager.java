package com.yy.only.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The swipeable pager of the theme and wallpaper previews.
 */
public class ScrollableViewPager extends ViewPager {

	/**
	 * Adds no behaviour of its own to ViewPager.
	 */
	public ScrollableViewPager(Context context) {
		super(context);
	}

	public ScrollableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
