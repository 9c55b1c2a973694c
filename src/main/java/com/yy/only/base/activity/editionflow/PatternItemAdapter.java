/*
 * Feeds the horizontal pattern list with one ImageView per layout option. The row at selectedIndex
 * is drawn in the selected state. Each row gets a click listener that moves the highlight and
 * reports the choice.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.GeneralItemLayouts;
import com.yy.only.base.view.PatternItem;

/**
 * Lists every entry in GeneralItemLayouts.layoutOptions as an icon and highlights the one at
 * selectedIndex.
 */
final class PatternItemAdapter extends BaseAdapter {
	final GeneralPluginPatternItemHListView listView;
	/**
	 * This is a list position, not the PatternItem's own index. It starts at 0, so the first
	 * option is highlighted until the selection is set.
	 */
	int selectedIndex = 0;

	PatternItemAdapter(GeneralPluginPatternItemHListView listview) {
		super();
		listView = listview;
	}

	public final void setSelectedIndex(int index) {
		this.selectedIndex = index;
		// notifyDataSetChanged makes the list bind its rows again, which moves the highlight to
		// the new position.
		notifyDataSetChanged();
	}

	public final int getCount() {
		return GeneralItemLayouts.layoutOptions.length;
	}

	public final Object getItem(int position) {
		return GeneralItemLayouts.layoutOptions[position];
	}

	public final long getItemId(int position) {
		// The list position doubles as the row id.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		ImageView iv = (ImageView) convertView;
		// Only a newly made ImageView gets this padding here; a recycled view keeps the padding it
		// already has.
		if (iv == null) {
			iv = new ImageView(listView.getContext());
			iv.setPadding(ScreenUtils.dpToPx(7.0F), 0, ScreenUtils.dpToPx(7.0F), 0);
		}

		PatternItem pItem = (PatternItem) getItem(position);
		// The selected row gets state_selected so that its icon can draw its selected look; every
		// other row gets no extra state.
		if (position == selectedIndex) {
			iv.setImageResource(pItem.iconResId);
			iv.setImageState(new int[] { android.R.attr.state_selected }, false);
		} else {
			iv.setImageState(null, false);
			iv.setImageResource(pItem.iconResId);
		}

		// The tag stores the position, which PatternItemClickListener reads back to move the
		// highlight.
		iv.setTag(Integer.valueOf(position));
		// A new listener is made on every bind because the PatternItem differs for each position.
		iv.setOnClickListener(new PatternItemClickListener(this, pItem));
		return iv;
		
	}
}
