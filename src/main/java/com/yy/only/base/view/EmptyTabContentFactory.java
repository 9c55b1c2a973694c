package com.yy.only.base.view;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Tab content of a fragment tab: an empty view, the fragment is shown in the container.
 */
final class EmptyTabContentFactory implements TabHost.TabContentFactory {
	final Context context;

	EmptyTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		// A new blank view on each call; the tag is unused because the fragment fills the
		// container.
		View v = new View(context);
		return v;
	}
}
