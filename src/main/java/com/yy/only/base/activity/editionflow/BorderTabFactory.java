/*
 * Builds the border tab for the text-style menu. The tab reuses a seek-bar layout, hides its color
 * bar and labels it for border size. The bar starts from the element's background size ratio and
 * writes changes back to it.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost.TabContentFactory;
import android.widget.TextView;

import com.yy.only.base.R;

final class BorderTabFactory implements TabContentFactory {
	final EditionTabFlow owner;

	BorderTabFactory(EditionTabFlow owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		View view = LayoutInflater.from(owner.host.getActivity()).inflate(
				R.layout.lock_menu_view_border_tab_layout, null);
		// The shared layout carries a color bar that this tab does not use.
		view.findViewById(R.id.color_selector_bar_container).setVisibility(
				View.GONE);
		((TextView) view.findViewById(R.id.seeker_text)).setText(owner.host
				.getActivity().getResources().getString(R.string.border_size));
		SeekBar seeker = (SeekBar) view.findViewById(R.id.seeker);
		// A ratio of 0.4 becomes progress 40, the inverse of the 0.01 scale in
		// BackgroundSizeSeekListener; it is set before the listener is attached, so the initial
		// value is not written back.
		seeker.setProgress((int) (owner.element.getBackgroundSizeRatio() * 100));
		seeker.setOnSeekBarChangeListener(new BackgroundSizeSeekListener(this));
		return view;
	}
}
