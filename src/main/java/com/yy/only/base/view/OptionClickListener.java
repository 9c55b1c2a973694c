package com.yy.only.base.view;

/**
 * A single callback with no arguments, invoked for an option click.
 */
public interface OptionClickListener
{
	public void onOptionClick();
}
