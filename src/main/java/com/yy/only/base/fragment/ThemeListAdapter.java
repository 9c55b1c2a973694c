/*
 * Backs a theme list whose rows mix theme cells, ad cells and a footer, reading the owning
 * fragment's themeList and adItems on every call. Row count, row type and the index into either
 * list for a position all come from AdProviderHelper, given the current list sizes. getView builds
 * a view for the row type when none is recycled and then binds the matching theme or ad to it.
 */
package com.yy.only.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.ad.provider.AdViewBinder;
import com.yy.only.base.R;
import com.yy.only.base.view.FitScaleFrameLayout;
import com.yy.only.base.view.ListItemView;

public final class ThemeListAdapter extends ThemeListBaseAdapter {
	/**
	 * Supplies themeList, adItems and the Activity used to inflate and bind rows.
	 */
	final BaseThemeListFragment fragment;

	public ThemeListAdapter(BaseThemeListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Recomputed from both list sizes on each call, so it always reflects the lists as they are
	 * now.
	 */
	public final int getCount() {
		return AdProviderHelper.getAdCountByType(fragment.themeList.size(), fragment.adItems.size());
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * getView treats type 0 as a theme cell, 1 as an ad cell and 2 as the footer.
	 */
	public final int getItemViewType(int position) {
		fragment.themeList.size();
		return AdProviderHelper.getAdStyleByType(position, fragment.adItems.size());
	}

	public final View getView(int position, View view, ViewGroup parent) {
		int itemViewType = getItemViewType(position);
		AdViewBinder adViewBinder = AdProviderHelper.getAdViewBinder(fragment.getActivity());
		if (view == null) {
			if (itemViewType == 0) {
				// Theme cells are held at a 9:16 aspect ratio, and their child views are cached in
				// a ThemeListViewHolder stored as the view's tag.
				FitScaleFrameLayout fitScaleFrameLayout = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.theme_list_item_layout, parent, false);
				fitScaleFrameLayout.enableFitScale();
				fitScaleFrameLayout.setAspectRatio(9, 16);
				ThemeListViewHolder themeListViewHolder = new ThemeListViewHolder();
				themeListViewHolder.listItemView = (ListItemView) fitScaleFrameLayout.findViewById(R.id.image);
				themeListViewHolder.originalLabelView = (ImageView) fitScaleFrameLayout.findViewById(R.id.iv_original_theme_lable);
				fitScaleFrameLayout.setTag(themeListViewHolder);
				view = fitScaleFrameLayout;
			} else if (itemViewType == 1) {
				view = adViewBinder.createView(parent);
			} else if (itemViewType == 1) {
				view = adViewBinder.createView(parent);
			} else if (itemViewType == 2) {
				// The footer comes from the fragment and is not bound to any data afterwards.
				view = BaseThemeListFragment.createFooterView(fragment);
			}
		}
		if (itemViewType == 0) {
			fragment.themeList.size();
			// getAdLimit turns the row position into an index into themeList.
			BaseThemeListFragment.bindThemeView(view, fragment.themeList.get(AdProviderHelper.getAdLimit(position, fragment.adItems.size())));
		} else if (itemViewType == 1) {
			fragment.themeList.size();
			fragment.adItems.size();
			// getAdStyle turns the row position into an index into adItems.
			adViewBinder.bindView(view, fragment.adItems.get(AdProviderHelper.getAdStyle(position)));
		} else if (itemViewType == 1) {
			fragment.themeList.size();
			fragment.adItems.size();
			adViewBinder.bindView(view, fragment.adItems.get(AdProviderHelper.getAdStyle(position)));
		}
		return view;
	}

	/**
	 * The number of view types must cover every value getItemViewType can return, or view
	 * recycling by the list breaks.
	 */
	public final int getViewTypeCount() {
		return AdProviderHelper.getAdVersion();
	}
}
