/*
 * Shows a date as three spinners, year, month and day from left to right, that share one change
 * listener, and holds the shown date in currentDate. setDate clamps a date into the minDate to
 * maxDate range, and updateSpinners copies currentDate into the spinners' ranges and values. A
 * change therefore needs setDate first and updateSpinners after. The date survives a configuration
 * change as plain year, month and day fields in SavedState.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * The app's date picker: year, month and day spinners, kept within 1900 to 2100.
 */
public class DatePicker extends LinearLayout {
	final NumberPicker yearSpinner;
	final NumberPicker monthSpinner;
	final NumberPicker daySpinner;
	final Calendar tempDate = Calendar.getInstance();
	/**
	 * The date the spinners show. Months are zero-based as in Calendar, and the month spinner's 0
	 * to 11 range follows that.
	 */
	final Calendar currentDate = Calendar.getInstance();
	final Calendar minDate = Calendar.getInstance();
	final Calendar maxDate = Calendar.getInstance();

	public DatePicker(Context context) {
		this(context, null);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// Months are zero-based: 0 is January and 11 is December.
		minDate.set(1900, 0, 1);
		maxDate.set(2100, 11, 31);
		DatePickerValueChangeListener listener = new DatePickerValueChangeListener(this);
		yearSpinner = addSpinner(listener);
		monthSpinner = addSpinner(listener);
		daySpinner = addSpinner(listener);
		monthSpinner.setDisplayedValues(new DateFormatSymbols().getShortMonths());
		updateSpinners();
	}

	final NumberPicker addSpinner(DatePickerValueChangeListener listener) {
		NumberPicker spinner = new NumberPicker(getContext());
		spinner.setOnValueChangedListener(listener);
		// Width 0 with weight 1 gives the three spinners equal shares of the width.
		addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return spinner;
	}

	final void setDate(int year, int month, int dayOfMonth) {
		// Calendar is lenient by default, so an overlong day rolls forward: month 1 with day 31
		// ends up in March. A date before minDate, say in 1899, becomes minDate.
		currentDate.set(year, month, dayOfMonth);
		if (currentDate.before(minDate)) {
			currentDate.setTimeInMillis(minDate.getTimeInMillis());
		} else if (currentDate.after(maxDate)) {
			currentDate.setTimeInMillis(maxDate.getTimeInMillis());
		}
	}

	final void updateSpinners() {
		daySpinner.setMinValue(1);
		// The day range depends on the month and year in currentDate, e.g. 30 for month 3 and 29
		// for a February in a leap year, so it is recomputed on every refresh.
		daySpinner.setMaxValue(currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
		daySpinner.setValue(currentDate.get(Calendar.DAY_OF_MONTH));
		monthSpinner.setMinValue(0);
		monthSpinner.setMaxValue(11);
		monthSpinner.setValue(currentDate.get(Calendar.MONTH));
		yearSpinner.setWrapSelectorWheel(false);
		yearSpinner.setMinValue(minDate.get(Calendar.YEAR));
		yearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
		yearSpinner.setValue(currentDate.get(Calendar.YEAR));
	}

	/**
	 * Applies text typed into a spinner before another spinner changes the date.
	 */
	final void updateInputState() {
		for (NumberPicker spinner : new NumberPicker[] { yearSpinner, monthSpinner, daySpinner }) {
			if (spinner.inputText.hasFocus()) {
				spinner.inputText.clearFocus();
			}
		}
	}

	final void notifyDateChanged() {
		sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), currentDate);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// setDate clamps the restored values again before the spinners are refreshed.
		setDate(ss.year, ss.month, ss.day);
		updateSpinners();
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new DatePickerSavedStateCreator();
		final int year;
		final int month;
		final int day;

		SavedState(Parcelable superState, Calendar date) {
			super(superState);
			year = date.get(Calendar.YEAR);
			month = date.get(Calendar.MONTH);
			day = date.get(Calendar.DAY_OF_MONTH);
		}

		/**
		 * The byte only picks this constructor.
		 */
		SavedState(Parcel in, byte b) {
			super(in);
			year = in.readInt();
			month = in.readInt();
			day = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Written in the order the Parcel constructor reads them: year, month, day.
			out.writeInt(year);
			out.writeInt(month);
			out.writeInt(day);
		}
	}
}
