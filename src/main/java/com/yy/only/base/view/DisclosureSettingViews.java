package com.yy.only.base.view;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one setting row that opens more choices, made by DisclosureSettingItemBuilder.
 */
public final class DisclosureSettingViews {
	public View itemView;
	public TextView titleText;
	public TextView descriptionText;
	public View disclosureView;

	/**
	 * Shows the current value in the description line.
	 */
	public final void setValueText(String value) {
		// Forces the description line visible, whatever its earlier visibility, before showing the
		// value.
		descriptionText.setVisibility(View.VISIBLE);
		descriptionText.setText(value);
	}
}
