package com.yy.only.base.view;

/**
 * When run, selects the range from selectionStart to selectionEnd in the picker's input text; set
 * both fields before it runs.
 */
final class SelectionSetter implements Runnable
{
	final NumberPicker	picker;

	int					selectionEnd;

	int					selectionStart;

	SelectionSetter(NumberPicker picker)
	{
		this.picker = picker;
	}

	@Override
	public final void run()
	{
		picker.inputText.setSelection(selectionStart, selectionEnd);
	}
}
