package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.SeekBar;

import com.yy.only.base.R;
import com.yy.only.base.view.TypefaceListView;

/**
 * Builds the typeface tab with a text-size seek bar.
 */
final class WeatherTypefaceTabFactory
	implements android.widget.TabHost.TabContentFactory
{
	final WeatherTabEditionFlow owner;

	WeatherTypefaceTabFactory(WeatherTabEditionFlow weatherflow2)
	{
		owner = weatherflow2;
	}

	@Override
	public final View createTabContent(String s)
	{
        View view = View.inflate(owner.host.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
        TypefaceListView typefacelistview = (TypefaceListView)view.findViewById(R.id.typeface_list_view);
        typefacelistview.setup();
        typefacelistview.setListener(new WeatherTypefaceListener(this));
        typefacelistview.setSelectedId(owner.element.getTypefaceId());
		SeekBar seekbar = (SeekBar)view.findViewById(R.id.seeker);
		// Inverse of WeatherTextScaleListener: a scale of 0.2 gives 0, and 2.0 gives the bar's
		// max. This matches only when max is 100.
		seekbar.setProgress((int)(seekbar.getMax() * (owner.element.getTextScale() - 0.2F) / 1.8F));
		seekbar.setOnSeekBarChangeListener(new WeatherTextScaleListener(this));
		return view;
	}
}
