/*
 * Builds the hollow text position tab: a labelled seek bar whose listener writes the element's Y
 * position, started at its current value. This view is not stored on the flow, so refreshViews
 * never updates it.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.yy.only.base.R;

final class PositionTabFactory implements TabHost.TabContentFactory {
	final HollowTextFlow owner;

	PositionTabFactory(HollowTextFlow owner) {
		this.owner = owner;
	}

	public final View createTabContent(String tag) {
		View view = LayoutInflater.from(owner.host.getActivity()).inflate(R.layout.hollow_text_element_position_selector, null);
		TextView text = (TextView) view.findViewById(R.id.seeker_text);
		text.setText(owner.host.getActivity().getResources().getString(R.string.position));
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
		seekBar.setOnSeekBarChangeListener(new PositionSeekListener(owner));
		// This is the inverse of PositionSeekListener's mapping: a Y of 0.333 gives 66.65,
		// truncated to 66. Because the listener is already attached, this call can write that
		// truncated value back to the element.
		seekBar.setProgress((int) ((owner.element.getPositionY() - (-1f)) / (1f - (-1f)) * 100f));
		return view;
	}
}
