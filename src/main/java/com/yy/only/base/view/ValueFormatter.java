package com.yy.only.base.view;

/**
 * Formats the text shown for a value.
 */
public interface ValueFormatter
{
	/**
	 * Format the string representing an integer value.
	 * 
	 * @param value the int value
	 * @return the new formatted string
	 */
	public String format(int value);
}
