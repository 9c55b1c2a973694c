/*
 * Builds the border tab for DragLockEditionFlow. It inflates the tab layout, stores its colour bar
 * and seek bar on the flow, and primes both from the border of whichever side is selected. Only
 * then does it attach listeners that write changes back to the lock element.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

final class BorderTabContentFactory implements TabHost.TabContentFactory {
	final DragLockEditionFlow flow;

	BorderTabContentFactory(DragLockEditionFlow flow) {
		this.flow = flow;
	}

	@Override
	public final View createTabContent(String tag) {
		final View view = View.inflate(flow.host.getActivity(), R.layout.lock_menu_view_border_tab_layout,
                null);

		ColorSelectorBar colorSelectorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
		flow.borderColorBar = colorSelectorBar;
		colorSelectorBar.setColors(ColorPalettes.neutralColors);
		colorSelectorBar.setSelectedColor(flow.primarySelected ? flow.lockElement.getSourceBorderColor()
                : flow.lockElement.getDestBorderColor());
		colorSelectorBar.setColorSelectListener(new BorderColorChangeListener(this, colorSelectorBar));

		// The seek bar spans border widths from 0 to 15.
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.border_seeker);
		flow.borderSeekBar = seekBar;
		// This reverses BorderSeekBarListener's mapping, and the int cast truncates: width 6.0
		// gives progress 40, while width 1.0 gives 6.67 and so progress 6. Both values are set
		// before the listeners are attached, so these initial values are not written back to the
		// element.
		seekBar.setProgress((int) ((flow.primarySelected ? flow.lockElement.getSourceBorderWidth()
                : flow.lockElement.getDestBorderWidth()) * 100.0f / 15.0f));
		seekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this));

		return view;
	}
}
