package com.yy.only.base.view;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Builds the shape tab from a PickerView without its title bar, and routes each picked name to the
 * slider's edit listener.
 */
final class ShapeTabContentFactory implements TabHost.TabContentFactory {
	final ValueSliderView owner;
	final Context context;

	ShapeTabContentFactory(ValueSliderView slider, Context context) {
		owner = slider;
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		PickerView pickerView = new PickerView();
		View rootView = pickerView.createView(context);
		// Must follow createView, which looks up the title bar that this call hides.
		pickerView.hideTitleBar();
		pickerView.setListener(new ShapeSelectListener(this));
		return rootView;
	}
}
