/*
 * Builds the mono tab's content from an inflated layout with two controls: a sticky image list set
 * up with setupList(0), placed in the layout's list container, and a color bar filled with the
 * neutral palette.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.wallpaper.ColorPalettes;

final class MonoTabFactory implements TabHost.TabContentFactory {
	final StickyMenuController owner;
	final Context context;

	MonoTabFactory(final StickyMenuController owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		// The inflated layout must contain both sticky_list_container and color_selector_bar, or
		// the lookups and casts below fail.
		View v = View.inflate(context, R.layout.sticky_menu_view_tab_mono_layout, null);
		StickyImageHListView stickyList = new StickyImageHListView(context);
		stickyList.setupList(0);
		stickyList.stickyHelper = new MonoBitmapListener(this);
		((FrameLayout) v.findViewById(R.id.sticky_list_container)).addView(stickyList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75.0F), Gravity.CENTER));
		ColorSelectorBar colorBar = (ColorSelectorBar) v.findViewById(R.id.color_selector_bar);
		colorBar.setColors(ColorPalettes.neutralColors);
		// Bitmap picks and color picks both go to the owner's single StickyMenuCallback.
		colorBar.colorSelectListener = new MonoColorListener(this);
		return v;
	}
}
