package com.yy.only.base.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The views of one checkbox setting row made by CheckableSettingBuilder.
 */
public final class CheckableSettingView {
	public View itemView;
	public TextView titleView;
	public TextView descriptionView;
	public CheckBox checkBox;
	public View divider;

	public final void setChecked(boolean checked) {
		// This goes through the CheckBox, so its change listener runs as it would for a tap.
		checkBox.setChecked(checked);
	}
}
