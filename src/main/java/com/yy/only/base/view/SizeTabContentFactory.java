package com.yy.only.base.view;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * Builds the size tab from a layout holding a labeled seek bar. The bar starts at the slider's
 * stored size progress, and SizeSeekBarListener turns its changes into a size ratio for the edit
 * listener.
 */
final class SizeTabContentFactory implements TabHost.TabContentFactory {
	final ValueSliderView owner;
	final Context context;

	SizeTabContentFactory(ValueSliderView sliderView, Context context) {
		owner = sliderView;
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		View view = View.inflate(context, R.layout.lock_menu_view_size_tab_layout, null);
		((TextView) view.findViewById(R.id.seeker_text)).setText(context.getResources().getString(R.string.picture_size));
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
		// Progress is set before the listener is attached, so the preset value is not sent back to
		// the edit listener.
		seekBar.setProgress(owner.sizeProgress);
		seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
		return view;
	}
}
