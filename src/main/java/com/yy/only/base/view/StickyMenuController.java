/*
 * Builds a three-tab sticker menu and routes every pick from its tabs to one StickyMenuCallback.
 * createView inflates the TabHost and adds the shear, cartoon and mono tabs in that order, giving
 * them indexes 0, 1 and 2; each tab's factory builds its content lazily. selectTab uses the
 * TabHost stored by createView, so it must be called after createView.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.base.R;

public final class StickyMenuController {
	TabHost tabHost;
	StickyMenuCallback listener;

	public final void setListener(StickyMenuCallback listener) {
		this.listener = listener;
	}

	/**
	 * Maps the requested tab to a TabHost index: 0 selects shear at index 0, 1 selects mono at
	 * index 2, and any other value selects cartoon at index 1.
	 */
	public final void selectTab(int tab) {
		switch (tab) {
		case 0:
			tabHost.setCurrentTab(0);
			break;
		case 1:
			tabHost.setCurrentTab(2);
			break;
		default:
			tabHost.setCurrentTab(1);
		}
	}

	public final View createView(Context context) {
		TabHost v = (TabHost) View.inflate(context,
				R.layout.sticky_menu_view_tab_host_layout, null);
		// setup() must run before tabs are added to a TabHost inflated from a layout.
		v.setup();
		tabHost = v;
		TabHost.TabSpec cartoonSpec = v.newTabSpec(context.getString(R.string.cartoon));
		cartoonSpec.setIndicator(TabIndicatorFactory.createIndicatorFromResource(context, R.string.cartoon));
		cartoonSpec.setContent(new CartoonTabFactory(this, context));
		TabHost.TabSpec xuanCaiSpec = v.newTabSpec(context.getString(R.string.xuancai));
		xuanCaiSpec.setIndicator(TabIndicatorFactory.createIndicatorFromResource(context, R.string.xuancai));
		xuanCaiSpec.setContent(new MonoTabFactory(this, context));
		TabHost.TabSpec shearSpec = v.newTabSpec(context.getString(R.string.shear_image));
		shearSpec.setIndicator(TabIndicatorFactory.createIndicatorFromResource(context, R.string.shear_image));
		shearSpec.setContent(new ShearTabFactory(this, context));
		tabHost.addTab(shearSpec);
		tabHost.addTab(cartoonSpec);
		tabHost.addTab(xuanCaiSpec);
		return v;
	}
}
