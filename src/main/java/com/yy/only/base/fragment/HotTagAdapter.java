/*
 * Fills a list with the fragment's tag models shown as colored text rows, cycling through the
 * fragment's tagColors array by position. The tags field is set from outside, and until it is set
 * the adapter reports no rows.
 */
package com.yy.only.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.base.R;
import com.yy.only.base.view.ColoredTextView;
import com.yy.only.diy.model.ThemeTagModel;

import java.util.ArrayList;

final class HotTagAdapter extends BaseAdapter {
	final SearchWithDefaultTagFragment fragment;

	ArrayList<ThemeTagModel> tags;

	HotTagAdapter(SearchWithDefaultTagFragment searchWithDefaultTagFragment) {
		fragment=searchWithDefaultTagFragment;
	}

	/**
	 * The byte argument is ignored; this overload delegates to the one-argument constructor.
	 */
	HotTagAdapter(SearchWithDefaultTagFragment searchWithDefaultTagFragment, byte unused) {
		this(searchWithDefaultTagFragment);
	}

	@Override
	public Object getItem(int position) {
		return getTag(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view can be bound before any tags arrive.
		return tags == null ? 0 : tags.size();
	}

	public ThemeTagModel getTag(int position) {
		return tags.get(position);
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ColoredTextView textView;
		if (convertView == null) 
		{
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_hot_tag_layout, null);
			textView = (ColoredTextView) convertView.findViewById(R.id.colored_text_view);
			// The text view is stored as the row's tag, so recycled rows skip findViewById.
			convertView.setTag(textView);
		} 
		else 
		{
			textView = (ColoredTextView) convertView.getTag();
		}
		
		textView.setText(getTag(position).getTagName());
		// Colors repeat by modulo: with 4 colors, position 5 gets color 1. An empty tagColors
		// array makes this throw ArithmeticException.
		textView.setColor(fragment.tagColors[position % fragment.tagColors.length]);

		return convertView;
	}
}
