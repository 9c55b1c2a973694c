/*
 * Static helper that wires an activity's title bar: btn_back calls onBackPressed and txt_title
 * shows the text. Both views must exist in the layout.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.widget.TextView;

import com.yy.only.base.R;

public final class TitleBarBinder {
	public static void setupTitleBar(final Activity activity, final String text) {
		activity.findViewById(R.id.btn_back).setOnClickListener(new BackButtonListener(activity));
		final TextView titleTxt = (TextView) activity.findViewById(R.id.txt_title);
		titleTxt.setText(text);
	}
}
