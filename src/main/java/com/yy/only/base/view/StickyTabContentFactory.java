/*
 * Creates each sticker tab's content when the TabHost asks for it. The content is a pager for one
 * sticker type, 150 dp tall and centered in a frame, and it reports picks through the menu's
 * bitmap callback.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.diy.model.StickyTypeModel;

final class StickyTabContentFactory implements TabHost.TabContentFactory {
	final StickyTabMenu menu;
	final Context context;
	final StickyTypeModel model;

	StickyTabContentFactory(StickyTabMenu menu, Context context, StickyTypeModel model) {
		this.menu = menu;
		this.context = context;
		this.model = model;
	}

	@Override
	public final View createTabContent(String tag) {
		StickyImageViewPagerV2 tabView = new StickyImageViewPagerV2(context);
		tabView.setStickyType(model);
		// This is the menu's shared forwarder, so picks in any tab reach the menu's single
		// StickerSelectListener.
		tabView.stickyAdapter = menu.bitmapCallback;
		FrameLayout container = new FrameLayout(context);
		container.addView(tabView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(150.0F), Gravity.CENTER));
		return container;
	}
}
