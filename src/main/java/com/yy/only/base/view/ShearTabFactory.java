/*
 * Builds the shear tab's content: a ShearImageHListView in a full-width, 75dp-high FrameLayout,
 * centred vertically.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.base.utils.ScreenUtils;

final class ShearTabFactory implements TabHost.TabContentFactory {
	final Context context;
	final StickyMenuController owner;

	ShearTabFactory(final StickyMenuController owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		ShearImageHListView shearList = new ShearImageHListView(context);
		// The list gets a ShearTabListener, which links it back to this factory and through it to
		// the menu controller.
		shearList.mImageLoader = new ShearTabListener(this);
		FrameLayout v = new FrameLayout(context);
		v.addView(shearList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75.0F), Gravity.CENTER));
		return v;
	}
}
