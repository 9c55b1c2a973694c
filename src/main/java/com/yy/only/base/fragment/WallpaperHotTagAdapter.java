/*
 * List adapter that shows hot search tags as colored text views, cycling through the fragment's
 * color array by position. The tags list may be null until it is set; the adapter reports zero
 * items then.
 */
package com.yy.only.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.base.R;
import com.yy.only.base.view.ColoredTextView;
import com.yy.only.diy.model.WallpaperTagModel;

import java.util.ArrayList;

final class WallpaperHotTagAdapter extends BaseAdapter {
	ArrayList<WallpaperTagModel> tags;

	WallpaperHotTagAdapter(WallpaperSearchWithDefaultTagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object getItem(int position) {
		return getTagAt(position);
	}

	@Override
	public final int getCount() {
		// A null tag list counts as empty, so the list can render before any tags are assigned.
		return tags == null ? 0 : tags.size();
	}

	public final WallpaperTagModel getTagAt(int position) {
		return tags.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every item has id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ColoredTextView tagName;
		if (convertView == null) {
			// Inflation uses the search activity as context, so that activity must be available
			// when rows are built.
			LayoutInflater inflater = LayoutInflater.from(fragment.searchActivity);
			convertView = inflater.inflate(R.layout.item_hot_tag_layout, null);
			tagName = (ColoredTextView) convertView.findViewById(R.id.colored_text_view);
			// The text view is stored as the row's tag, so recycled rows skip findViewById.
			convertView.setTag(tagName);
		} else {
			tagName = (ColoredTextView) convertView.getTag();
		}

		tagName.setText(getTagAt(position).getTagName());
		// Colors repeat by position; with 4 colors, position 6 uses colors[2].
		tagName.setColor(fragment.colors[position % fragment.colors.length]);

		return convertView;
	}

	final WallpaperSearchWithDefaultTagFragment fragment;
}
