/*
 * Builds the general plugin font tab. It inflates a typeface list layout, sets the list up and
 * attaches a TypefaceChangeListener, then marks the element's current typeface id.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.view.TypefaceListView;

final class TypefaceTabFactory implements TabHost.TabContentFactory {
	final GeneralPluginFlow owner;
	final Activity activity;

	TypefaceTabFactory(GeneralPluginFlow owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public final View createTabContent(String tag) {
		View view = View.inflate(activity, R.layout.text_menu_view_typeface_tab_no_size_layout, null);
		TypefaceListView listView = (TypefaceListView) view.findViewById(R.id.typeface_list_view);
		listView.setup();
		listView.setListener(new TypefaceChangeListener(this));
		// owner.element is read without a check here; begin assigns it before any tab content is
		// built.
		listView.setSelectedId(owner.element.getTypefaceId());
		return view;
	}
}
