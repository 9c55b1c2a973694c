package com.yy.only.base.view;

import android.view.ViewConfiguration;

/**
 * Drives the pressed highlight of the picker's top and bottom buttons through the picker's two
 * flags. postPress shows the press after the tap timeout. postPressed flashes it instead: pressed
 * at once, then released after the pressed-state duration. Each post first calls reset, which
 * cancels any pending run and clears both flags, so at most one button stays highlighted.
 */
final class PressRunnable implements Runnable
{
	final NumberPicker	picker;

	private int			buttonId;

	private final int	bottomButtonId;

	private int			mode;

	private final int	topButtonId;

	PressRunnable(NumberPicker weighpicker)
	{
		picker = weighpicker;
		// These hold 1 and 2, the same ids that run switches on for the top and bottom buttons.
		topButtonId = 1;
		bottomButtonId = 2;
	}

	public final void reset()
	{
		mode = 0;
		buttonId = 0;
		picker.removeCallbacks(this);
		if (picker.topButtonPressed)
		{
			picker.topButtonPressed = false;
			// Each redraw covers only its own button's strip: from topSelectionDividerTop down for
			// the top button, and down to bottomSelectionDividerBottom for the bottom one.
			picker.invalidate(0, picker.topSelectionDividerTop, picker.getRight(), picker.getBottom());
		}
		if (picker.bottomButtonPressed)
		{
			picker.bottomButtonPressed = false;
			picker.invalidate(0, 0, picker.getRight(), picker.bottomSelectionDividerBottom);
		}
	}

	public final void postPress(int id)
	{
		reset();
		mode = 1;
		buttonId = id;
		picker.postDelayed(this, ViewConfiguration.getTapTimeout());
	}

	public final void postPressed(int id)
	{
		reset();
		mode = 2;
		buttonId = id;
		picker.post(this);
	}

	@Override
	public final void run()
	{
		switch (mode)
		{
		case 1:
			switch (buttonId)
			{
			case 1:
				picker.topButtonPressed = true;
				picker.invalidate(0, picker.topSelectionDividerTop, picker.getRight(), picker.getBottom());
				return;
			case 2:
				picker.bottomButtonPressed = true;
				picker.invalidate(0, 0, picker.getRight(), picker.bottomSelectionDividerBottom);
				return;
			}
			return;
		case 2:
			switch (buttonId)
			{
			case 1:
				// On the first run the flag is false, so the runnable reposts itself and sets the
				// flag; the second run finds it true, does not repost, and clears it.
				if (!picker.topButtonPressed)
					picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
				picker.topButtonPressed = (!picker.topButtonPressed);
				picker.invalidate(0, picker.topSelectionDividerTop, picker.getRight(), picker.getBottom());
				return;
			case 2:
				if (!picker.bottomButtonPressed)
					picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
				picker.bottomButtonPressed = (!picker.bottomButtonPressed);
				picker.invalidate(0, 0, picker.getRight(), picker.bottomSelectionDividerBottom);
				return;
			}
			return;
		}
	}
}
