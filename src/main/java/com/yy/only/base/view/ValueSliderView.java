package com.yy.only.base.view;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.diy.ElementEditListener;

/**
 * Holds the style values and edit listener for a three-tab editing menu, and builds its TabHost.
 * createTabHost registers shape, border and size tabs whose factories keep a reference back to
 * this object. They read sizeProgress, borderColor and borderWidth when building their content,
 * and send edits to listener. Call setStyle before the tabs are shown, so they start from the
 * current values.
 */
public final class ValueSliderView {
	/**
	 * The border and size listeners call this directly; only the shape listener checks it for
	 * null.
	 */
	ElementEditListener listener;
	private TabHost tabHost;
	int sizeProgress;
	int borderColor;
	int borderWidth;

	public final void setStyle(int sizeProgress, int borderColor,
			int borderWidth) {
		this.sizeProgress = sizeProgress;
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
	}

	/**
	 * Sets the listener notified of the edits made in the tabs.
	 */
	public final void setListener(ElementEditListener listener) {
		this.listener = listener;
	}

	/**
	 * Creates a {@link TabHost} containing the shape, border and size tabs.
	 * 
	 * @return a TabHost
	 */
	public final TabHost createTabHost(Context context) {
		TabHost tabHost = (TabHost) View.inflate(context,
				R.layout.sticky_menu_view_tab_host_layout, null);
		// A TabHost that is not hosted by a TabActivity needs setup before tabs can be added.
		tabHost.setup();
		this.tabHost = tabHost;
		String shape = context.getString(R.string.photo_selector_shape_text);
		TabHost.TabSpec shapeTab = tabHost.newTabSpec(shape);
		shapeTab.setIndicator(TabIndicatorFactory.createIndicator(context, shape));
		shapeTab.setContent(new ShapeTabContentFactory(this, context));

		String size = context.getString(R.string.photo_selector_size_text);
		TabHost.TabSpec sizeTab = tabHost.newTabSpec(size);
		sizeTab.setIndicator(TabIndicatorFactory.createIndicator(context, size));
		sizeTab.setContent(new SizeTabContentFactory(this, context));

		String border = context.getString(R.string.photo_selector_border_text);
		TabHost.TabSpec borderTab = tabHost.newTabSpec(border);
		borderTab.setIndicator(TabIndicatorFactory.createIndicator(context, border));
		borderTab.setContent(new BorderTabContentFactory(this, context));

		// Tabs are added in the order shape, border, size; this sets the display order, whatever
		// order the specs were built in.
		tabHost.addTab(shapeTab);
		tabHost.addTab(borderTab);
		tabHost.addTab(sizeTab);
		return tabHost;
	}
}
