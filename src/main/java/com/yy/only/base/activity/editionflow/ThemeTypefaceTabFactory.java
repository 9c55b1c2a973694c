/*
 * Builds the font tab for the theme flow with the same layout as the text lock font tab. The
 * typeface list is preset from the element and wired to ThemeTypefaceListener. The size seek bar
 * is still initialized and wired, but its container is hidden.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost.TabContentFactory;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.view.TypefaceListView;

final class ThemeTypefaceTabFactory implements TabContentFactory {
	final ThemeEditionFlow owner;

	ThemeTypefaceTabFactory(ThemeEditionFlow owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		View view = View.inflate(owner.host.getActivity(),
				R.layout.text_menu_view_typeface_tab_layout, null);
		TypefaceListView typefaceListView = (TypefaceListView) view.findViewById(R.id.typeface_list_view);
		typefaceListView.setup();
		typefaceListView.setListener(new ThemeTypefaceListener(this));
		typefaceListView.setSelectedId(owner.element.getTypefaceId());
		// The whole size row is hidden, although its label, progress and listener are still set
		// below.
		view.findViewById(R.id.seeker_container).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.seeker_text)).setText(owner.host.getActivity().getResources()
				.getString(R.string.font_size));
		SeekBar seeker = (SeekBar) view.findViewById(R.id.seeker);
		// Maps the size ratio linearly onto the bar's range; with a max of 100, ratio 0.2 gives
		// (0.2 - 0.0333) * 100 / 0.3667 ≈ 45.
		seeker.setProgress((int) ((owner.element.getTextSizeRatio() - 0.033333335f) * seeker.getMax() / 0.36666667f));
		seeker.setOnSeekBarChangeListener(new ThemeTextSizeListener(this));
		return view;
	}
}
