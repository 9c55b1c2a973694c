/*
 * Builds the shimmer tab: a horizontal list with a transparent selector and thin translucent
 * dividers. ShimmerAdapter supplies the icons and ShimmerClickListener applies the choices.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost.TabContentFactory;

import com.yy.only.base.R;
import com.yy.only.base.view.hlistview.widget.HListView;

final class ShimmerTabFactory implements TabContentFactory {
	final EditionTabFlow owner;

	ShimmerTabFactory(EditionTabFlow owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		View view = LayoutInflater.from(owner.host.getActivity()).inflate(
				R.layout.menu_view_shimmer_tab_layout, null);
		HListView shimmerSelector = (HListView) view
				.findViewById(R.id.shimmer_selector);
		shimmerSelector.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The divider is dark gray with alpha 30 out of 255, so it is mostly transparent.
		shimmerSelector
				.setDivider(new ColorDrawable(Color.argb(30, 48, 48, 48)));
		shimmerSelector.setDividerWidth(1);
		shimmerSelector.setAdapter(new ShimmerAdapter(this));
		shimmerSelector.setOnItemClickListener(new ShimmerClickListener(this));
		return view;
	}
}
