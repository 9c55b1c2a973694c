/*
 * Receives the picker and its value before and after a change.
 */
package com.yy.only.base.view;

public interface OnNumberValueChangeListener {
	void onValueChange(NumberPicker picker, int oldVal, int newVal);
}
