/*
 * Builds the weather font tab. It holds a typeface list that shows the current typeface and a seek
 * bar for text scale, and both are wired to listeners that write changes back to the weather
 * element.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.SeekBar;

import com.yy.only.base.R;
import com.yy.only.base.view.TypefaceListView;

final class WeatherTypefaceTabFactory
	implements android.widget.TabHost.TabContentFactory
{
	final WeatherTabEditionFlow owner;

	WeatherTypefaceTabFactory(WeatherTabEditionFlow owner)
	{
		this.owner = owner;
	}

	@Override
	public final View createTabContent(String tag)
	{
        View view = View.inflate(owner.host.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
        TypefaceListView typefaceListView = (TypefaceListView)view.findViewById(R.id.typeface_list_view);
        typefaceListView.setup();
        typefaceListView.setListener(new WeatherTypefaceListener(this));
        typefaceListView.setSelectedId(owner.element.getTypefaceId());
		SeekBar seekBar = (SeekBar)view.findViewById(R.id.seeker);
		// Inverse of WeatherTextScaleListener's mapping, scaled by the bar's own max, so scale 0.2
		// gives 0. The int cast drops any fraction.
		seekBar.setProgress((int)(seekBar.getMax() * (owner.element.getTextScale() - 0.2F) / 1.8F));
		// The listener is attached after setProgress, so setting the starting position does not
		// write a scale back to the element.
		seekBar.setOnSeekBarChangeListener(new WeatherTextScaleListener(this));
		return view;
	}
}
