/*
 * Builds the battery font tab. It holds a typeface list that shows the current typeface and a seek
 * bar for text scale, and both are wired to listeners that write changes back to the battery.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.SeekBar;

import com.yy.only.base.R;
import com.yy.only.base.view.TypefaceListView;

final class BatteryTypefaceTabFactory
	implements android.widget.TabHost.TabContentFactory
{
	final BatteryEditionFlow owner;

	BatteryTypefaceTabFactory(BatteryEditionFlow owner)
	{
		this.owner = owner;
	}

	@Override
	public final View createTabContent(String tabId)
	{
        View view = View.inflate(owner.flowHost.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
        TypefaceListView typefaceList = (TypefaceListView)view.findViewById(R.id.typeface_list_view);
        typefaceList.setup();
        typefaceList.setListener(new BatteryTypefaceListener(this));
        typefaceList.setSelectedId(owner.battery.getTypefaceId());
		SeekBar scaleSeekBar = (SeekBar)view.findViewById(R.id.seeker);
		// Inverse of BatteryTextScaleListener's mapping, so scale 0.1 gives progress 0. The int
		// cast drops any fraction, rounding the position down.
		scaleSeekBar.setProgress((int)(100F * ((owner.battery.getTextScale() - 0.1F) / 3.9F)));
		// The listener is attached after setProgress, so setting the starting position does not
		// write a scale back to the battery.
		scaleSeekBar.setOnSeekBarChangeListener(new BatteryTextScaleListener(this));
		return view;
	}
}
