/*
 * Builds the theme panel's shimmer tab. It inflates the shimmer layout and sets up its horizontal
 * list with a no-shimmer cell followed by palette thumbnails; taps go to ShimmerItemClickListener,
 * which changes the theme element.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.view.hlistview.widget.HListView;

final class ThemeShimmerTabFactory
	implements android.widget.TabHost.TabContentFactory
{
	final ThemeEditionFlow owner;

	ThemeShimmerTabFactory(ThemeEditionFlow owner)
	{
		this.owner = owner;
	}

	@Override
	public final View createTabContent(String tabId)
	{
        View  view = LayoutInflater.from(owner.host.getActivity()).inflate(R.layout.menu_view_shimmer_tab_layout, null);
        HListView shimmerSelector = (HListView)view.findViewById(R.id.shimmer_selector);
        // A transparent selector hides the press highlight.
        shimmerSelector.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Faint grey (alpha 30 of 255) divider between the cells.
        shimmerSelector.setDivider(new ColorDrawable(Color.argb(30, 48, 48, 48)));
        shimmerSelector.setDividerWidth(1);
        // The adapter and the click listener both hold this factory so they can reach the flow's
        // host and element.
        shimmerSelector.setAdapter(new ShimmerThumbAdapter(this));
        shimmerSelector.setOnItemClickListener(new ShimmerItemClickListener(this));
		return view;
	}
}
