/*
 * Builds the pattern tab of the general plugin panel. It creates the horizontal pattern list,
 * selects the element's current pattern index and wires a PatternChangeListener.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

final class PatternTabFactory implements TabHost.TabContentFactory {
	final GeneralPluginFlow owner;
	final Activity activity;

	PatternTabFactory(GeneralPluginFlow owner,Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public final View createTabContent(String tag) {

		GeneralPluginPatternItemHListView view = new GeneralPluginPatternItemHListView(activity);
		view.initView();
		// The selection is set before the listener is attached. owner.element is read without a
		// check; begin sets it before any tab is added.
		view.selectPattern(owner.element.getPatternLayoutIdIndex());
		view.setPatternSelectListener(new PatternChangeListener(this));
		return view;
	}
}
