package com.yy.only.base.view;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.wallpaper.ColorPalettes;

/**
 * Builds the border tab from a layout holding a color bar with the neutral palette and a labeled
 * seek bar. Both start from the slider's stored border color and width, and each is wired to a
 * listener that forwards changes to the slider's edit listener.
 */
final class BorderTabContentFactory implements TabHost.TabContentFactory {
	final ValueSliderView owner;
	final Context context;

	BorderTabContentFactory(ValueSliderView slider, Context context) {
		owner = slider;
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		View view = View.inflate(context, R.layout.lock_menu_view_border_tab_layout, null);
		ColorSelectorBar colorSelectorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
		colorSelectorBar.setColors(ColorPalettes.neutralColors);
		// The preset color is applied before the listener is attached, so setting it does not send
		// an edit.
		colorSelectorBar.setSelectedColor(owner.borderColor);
		colorSelectorBar.colorSelectListener = new BorderColorListener(this, colorSelectorBar);
		((TextView) view.findViewById(R.id.seeker_text)).setText(context.getResources().getString(R.string.border_size));
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
		// Progress is likewise preset before its listener is attached, so the initial value is not
		// echoed back as a width change.
		seekBar.setProgress(owner.borderWidth);
		seekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this));
		return view;
	}
}
