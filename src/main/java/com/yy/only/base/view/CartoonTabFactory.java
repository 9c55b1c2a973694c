/*
 * Builds the cartoon tab's content when the TabHost first needs it: a sticky image list set up
 * with setupList(1), wrapped in a full-width FrameLayout.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.base.utils.ScreenUtils;

final class CartoonTabFactory implements TabHost.TabContentFactory {
	final Context context;
	final StickyMenuController owner;

	CartoonTabFactory(final StickyMenuController owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		StickyImageHListView stickyList = new StickyImageHListView(context);
		stickyList.setupList(1);
		// Picks reach the menu listener through CartoonBitmapListener, which reads owner.listener
		// at pick time, so a listener set later still applies.
		stickyList.stickyHelper = new CartoonBitmapListener(this);
		FrameLayout v = new FrameLayout(context);
		// The height is fixed at 75dp converted to pixels, and the list is centred vertically in
		// the frame.
		v.addView(stickyList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75.0F), Gravity.CENTER));
		return v;
	}
}
