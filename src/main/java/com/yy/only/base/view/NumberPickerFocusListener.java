package com.yy.only.base.view;

import android.view.View;

/**
 * Leaving the picker's field applies the typed value and closes the keyboard.
 */
final class NumberPickerFocusListener implements View.OnFocusChangeListener {
	final NumberPicker picker;

	NumberPickerFocusListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Only a focus loss acts, and the hider runs later through post.
		if (!hasFocus) {
			picker.post(picker.softInputHider);
		}
	}
}
