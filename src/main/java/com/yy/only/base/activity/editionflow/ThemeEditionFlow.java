/*
 * Theme edition flow that builds a three-tab menu of color, font and shimmer. Each tab is backed
 * by a theme-specific factory that reads and writes the flow's element. A new TabHost is inflated
 * on every createContentView call, so the tabs reflect the element's current values. The height is
 * the inherited flow height, unchanged.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.yy.only.base.R;
import com.yy.only.base.view.TabIndicatorFactory;

public final class ThemeEditionFlow extends LockEditionFlow {
	private static final int fontTabTitle = R.string.font;
	private static final int colorTabTitle = R.string.color;
	private static final int shimmerTabTitle = R.string.shimmer;

	public ThemeEditionFlow(EditionFlowHost host) {
		super(host);
	}

	@Override
	public final View createContentView() {
		TabHost tabHost = (TabHost) View.inflate(host.getActivity(), R.layout.menu_view_tab_layout, null);
		// setup must run before tabs are added because the TabHost is inflated directly rather
		// than hosted by a TabActivity.
		tabHost.setup();
		TabSpec tabColor = tabHost.newTabSpec(host.getActivity().getString(colorTabTitle));
		tabColor.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(),
				host.getActivity().getString(colorTabTitle)));
		// The color tab uses the element's getColor and setColor rather than the text color used
		// by LockTextColorTabFactory.
		tabColor.setContent(new ThemeColorTabFactory(this));
		TabSpec tabFont = tabHost.newTabSpec(host.getActivity().getString(fontTabTitle));
		tabFont.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(),
				host.getActivity().getString(fontTabTitle)));
		tabFont.setContent(new ThemeTypefaceTabFactory(this));
		TabSpec tabShimmer = tabHost.newTabSpec(host.getActivity().getString(shimmerTabTitle));
		tabShimmer.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(),
				host.getActivity().getString(shimmerTabTitle)));
		tabShimmer.setContent(new ThemeShimmerTabFactory(this));
		// Tabs are added in color, font, shimmer order, so color is the first one shown.
		tabHost.addTab(tabColor);
		tabHost.addTab(tabFont);
		tabHost.addTab(tabShimmer);
		return tabHost;
	}

	@Override
	public final int getFlowHeight() {
		return super.getFlowHeight();
	}
}
