package com.yy.only.base.view;

/**
 * Moves the picker's value one step in the direction of increase, then reschedules itself after
 * picker.speed milliseconds, so it repeats until removed from the picker's queue.
 */
final class RepeatChangeRunnable implements Runnable
{
	final NumberPicker	picker;

	boolean				increase;

	RepeatChangeRunnable(NumberPicker picker)
	{
		this.picker = picker;
	}

	@Override
	public final void run()
	{
		NumberPicker.changeValueByOne(picker, increase);
		picker.postDelayed(this, picker.speed);
	}
}
