/*
 * Observable source for API 21 and above: queries daily usage stats over the last day, sorts them
 * by foreground time, most used first, and emits the list once before completing.
 */
package com.yy.only.base.manager;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.yy.only.base.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

final class UsageStatsLoader implements rx.Observable.OnSubscribe {
	final AppScanner appScanner;

	UsageStatsLoader(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final void call(Object p) {
		rx.Subscriber subscriber = (rx.Subscriber) p;
		new ArrayList();
		UsageStatsManager usageStatsManager = (UsageStatsManager) BaseApplication.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);
		Calendar calendar = Calendar.getInstance();
		long timeInMillis = calendar.getTimeInMillis();
		// usage of the last day
		calendar.add(Calendar.DATE, -1);
		List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, calendar.getTimeInMillis(), timeInMillis);
		// Sorting before emission keeps most-used packages first, and distinct in scanRunningApps
		// keeps the first occurrence of each package.
		Collections.sort(queryUsageStats, new UsageTimeComparator(this));
		subscriber.onNext(queryUsageStats);
		subscriber.onCompleted();
	}
}
