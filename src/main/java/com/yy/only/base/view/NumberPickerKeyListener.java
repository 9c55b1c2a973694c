/*
 * Filters typing in the picker's input text. Without displayed values, it accepts only
 * ACCEPTED_CHARS and rejects an edit whose resulting number lies past maxValue. With displayed
 * values, it completes the first value that starts with the typed text, ignoring case, and rejects
 * text that matches none.
 */
package com.yy.only.base.view;

import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

/**
 * {@link NumberKeyListener} for {@link NumberPicker}
 */
final class NumberPickerKeyListener extends NumberKeyListener
{
	final NumberPicker	picker;

	NumberPickerKeyListener(NumberPicker numberPicker)
	{
		picker = numberPicker;
	}

	@Override
	public final int getInputType()
	{
		return InputType.TYPE_CLASS_TEXT;
	}

	@Override
	protected final char[] getAcceptedChars()
	{
		return NumberPicker.ACCEPTED_CHARS;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		CharSequence result;
		if (picker.displayedValues == null)
		{
			result = super.filter(source, start, end, dest, dstart, dend);
			// A null result from the parent filter means the source is accepted unchanged.
			if (result == null)
				result = source.subSequence(start, end);
			// Builds the full text as it would read after the edit, so that the whole number is
			// checked, not just the typed characters.
			String text = "" + dest.subSequence(0, dstart) + result + dest.subSequence(dend, dest.length());
			if ("".equals(text))
				return text;
			if (NumberPicker.getSelectedPos(picker, text) > picker.maxValue)
				return "";
		}
		else
		{
			String typed = String.valueOf(source.subSequence(start, end));
			if (TextUtils.isEmpty(typed))
				return "";
			String text = "" + dest.subSequence(0, dstart) + typed + dest.subSequence(dend, dest.length());
			String lowerText = String.valueOf(text).toLowerCase();
			String[] values = picker.displayedValues;
			int count = values.length;
			int index = 0;
			while (index < count)
			{
				String value = values[index];
				if (value.toLowerCase().startsWith(lowerText))
				{
					NumberPicker.setInputSelection(picker, text.length(), value.length());
					// Completes the match and selects the added part. With dest "Ma", "r" typed at
					// 2 and value "March", this selects 3 to 5 and returns "rch".
					return value.subSequence(dstart, value.length());
				}
				index++;
			}
			result = "";
		}
		return result;
	}
}
