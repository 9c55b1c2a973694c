package com.yy.only.base.view;

/**
 * Validates the picker's input text, then asks the picker to hide the soft keyboard.
 */
final class SoftInputHider implements Runnable
{
	final NumberPicker	picker;

	SoftInputHider(NumberPicker picker)
	{
		this.picker = picker;
	}

	@Override
	public final void run()
	{
		picker.validateInputText();
		NumberPicker.hideSoftInput(picker);
	}
}
