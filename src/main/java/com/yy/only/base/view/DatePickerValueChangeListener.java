/*
 * Turns a change on one of DatePicker's day, month or year spinners into a new date. It copies
 * currentDate into tempDate and applies the change there. It then commits through setDate,
 * refreshes the spinners and notifies listeners, in that order.
 */
package com.yy.only.base.view;

import java.util.Calendar;

final class DatePickerValueChangeListener implements OnNumberValueChangeListener
{
    final DatePicker picker;

    DatePickerValueChangeListener(DatePicker picker)
    {
        this.picker = picker;
    }

    @Override
    public final void onValueChange(NumberPicker spinner, int oldVal, int newVal)
    {
        this.picker.updateInputState();
        this.picker.tempDate.setTimeInMillis(this.picker.currentDate.getTimeInMillis());
        // A wrap from the month's last day to 1 moves forward one day, and a wrap from 1 to the
        // last day moves back one day, so rolling the spinner crosses into the next or previous
        // month. Example: Jan 31 rolled to 1 becomes Feb 1.
        if (spinner == this.picker.daySpinner)
        {
            int maxDayOfMonth = this.picker.tempDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            if ((oldVal == maxDayOfMonth) && (newVal == 1))
            {
                this.picker.tempDate.add(Calendar.DAY_OF_MONTH, 1);
            }
            else if ((oldVal == 1) && (newVal == maxDayOfMonth))
            {
                this.picker.tempDate.add(Calendar.DAY_OF_MONTH, -1);
            }
            else
            {
                this.picker.tempDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            }
        }
        else if (spinner == this.picker.monthSpinner)
        {
            // Months are zero-based, so 11 to 0 is December rolling to January; it adds one month
            // and carries into the next year.
            if ((oldVal == 11) && (newVal == 0))
            {
                this.picker.tempDate.add(Calendar.MONTH, 1);
            }
            else if ((oldVal == 0) && (newVal == 11))
            {
                this.picker.tempDate.add(Calendar.MONTH, -1);
            }
            else
            {
                this.picker.tempDate.add(Calendar.MONTH, newVal - oldVal);
            }
        }
        else
        {
            // Any spinner other than the three known ones is rejected with an
            // IllegalArgumentException.
            if (spinner != this.picker.yearSpinner)
            {
                throw new IllegalArgumentException();
            }
            // Field 1 is Calendar.YEAR, and the year is set directly. A lenient Calendar can then
            // move the day, for example Feb 29 becomes Mar 1 in a non-leap year.
            this.picker.tempDate.set(1, newVal);
        }
        this.picker.setDate(this.picker.tempDate.get(Calendar.YEAR), this.picker.tempDate.get(Calendar.MONTH), this.picker.tempDate.get(Calendar.DAY_OF_MONTH));
        this.picker.updateSpinners();
        this.picker.notifyDateChanged();
    }
}
