package com.yy.only.base.view;

/**
 * Receives both the old and the new value, so a listener need not track the previous one.
 */
public interface ValueChangeListener
{
	/**
	 * Called upon a change of the current value.
	 * 
	 * @param picker The NumberPicker associated with this listener.
	 * @param oldVal The previous value.
	 * @param newVal The new value.
	 */
	public void onValueChanged(NumberPicker picker, int oldVal, int newVal);
}
