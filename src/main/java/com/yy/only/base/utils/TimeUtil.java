/*
 * Provides Calendar-based helpers that label forecast days and tell night hours from day hours,
 * using the device's current time.
 */
package com.yy.only.base.utils;

import android.content.Context;

import com.yy.only.base.R;

import java.util.Calendar;

public final class TimeUtil {
	/**
	 * delta counts days from today: 0 and 1 give the today and tomorrow strings. Larger values add
	 * delta to today's DAY_OF_WEEK (Sunday is 1, Saturday is 7) and wrap by 7, so Friday (6) plus
	 * 3 is 9, and 9 % 7 = 2 gives Monday. A sum that matches no case returns "".
	 */
	public static String getDayName(Context context, int delta) {
		Calendar cal = Calendar.getInstance();
		String dayName = "";
		if (delta == 0) {
			dayName = context.getResources().getString(R.string.today);
		} else if (delta == 1) {
			dayName = context.getResources().getString(R.string.tomorrow);
		} else {
			int days = cal.get(Calendar.DAY_OF_WEEK) + delta;
			if (days > 7) {
				days = days % 7;
			}
			switch (days) {
			case Calendar.SUNDAY:
				dayName = context.getResources().getString(R.string.sunday);
				break;
			case Calendar.MONDAY:
				dayName = context.getResources().getString(R.string.monday);
				break;
			case Calendar.TUESDAY:
				dayName = context.getResources().getString(R.string.tuesday);
				break;
			case Calendar.WEDNESDAY:
				dayName = context.getResources().getString(R.string.wednesday);
				break;
			case Calendar.THURSDAY:
				dayName = context.getResources().getString(R.string.thursday);
				break;
			case Calendar.FRIDAY:
				dayName = context.getResources().getString(R.string.friday);
				break;
			case Calendar.SATURDAY:
				dayName = context.getResources().getString(R.string.saturday);
				break;
			default:
				break;
			}
		}
		return dayName;
	}

	public static int getCurrentHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static boolean isNightHour(int hour) {
		// Night runs from 20:00 through 08:59, which means hours 20 to 23 and 0 to 8 inclusive.
		if (hour >= 20 || hour <= 8) {
			return true;
		} else {
			return false;
		}
	}
}
