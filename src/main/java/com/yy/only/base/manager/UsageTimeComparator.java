/*
 * Orders UsageStats by total foreground time, descending.
 */
package com.yy.only.base.manager;

import android.app.usage.UsageStats;

import java.util.Comparator;

final class UsageTimeComparator implements Comparator {
	final UsageStatsLoader loader;

	UsageTimeComparator(UsageStatsLoader owner) {
		loader = owner;
	}

	@Override
	public final int compare(Object app1, Object app2) {
		// Returns -1 when the first has more foreground time, so 500 ms sorts before 200 ms; equal
		// times give 0.
		return ((UsageStats) app1).getTotalTimeInForeground() > ((UsageStats) app2).getTotalTimeInForeground() ? -1 : ((UsageStats) app1).getTotalTimeInForeground() < ((UsageStats) app2).getTotalTimeInForeground() ? 1 : 0;
	}
}
