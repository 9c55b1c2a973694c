/*
 * Builds the font tab of the text-style menu: a typeface list and a font size seek bar, each
 * preset from the element and wired to a listener that writes back to it.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost.TabContentFactory;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.view.TypefaceListView;

final class LockTextTypefaceTabFactory implements TabContentFactory {
	final EditionTabFlow owner;

	LockTextTypefaceTabFactory(EditionTabFlow owner) {
		this.owner = owner;
	}

	@Override
	public View createTabContent(String tag) {
		View view = View.inflate(owner.host.getActivity(),
				R.layout.text_menu_view_typeface_tab_layout, null);
		TypefaceListView typefaceListView = (TypefaceListView) view
				.findViewById(R.id.typeface_list_view);
		// The list is set up before its listener and selection are applied.
		typefaceListView.setup();
		typefaceListView.setListener(new LockTextTypefaceListener(this));
		typefaceListView.setSelectedId(owner.element.getTypefaceId());
		((TextView) view.findViewById(R.id.seeker_text)).setText(owner.host
				.getActivity().getResources().getString(R.string.font_size));
		SeekBar seeker = (SeekBar) view.findViewById(R.id.seeker);
		// The ratio is multiplied by 100, so 0.8 gives progress 80; it is set before the listener
		// is attached, so the initial value is not written back.
		seeker.setProgress((int) (owner.element.getTextSizeRatio() * 100));
		seeker.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
		return view;
	}
}
