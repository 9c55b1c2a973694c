package com.yy.only.base.manager;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;

import com.yy.only.base.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

final class UsageStatsLoader implements rx.Observable.OnSubscribe {
	final AppScanner appScanner;

	UsageStatsLoader(AppScanner appScanner2) {
		appScanner = appScanner2;
	}

	@Override
	public final void call(Object p) {
		rx.Subscriber pVar = (rx.Subscriber) p;
		new ArrayList();
		UsageStatsManager usageStatsManager = (UsageStatsManager) BaseApplication.getInstance().getSystemService("usagestats");
		Calendar instance = Calendar.getInstance();
		// The end of the query window is taken before moving the calendar back a day.
		long timeInMillis = instance.getTimeInMillis();
		// usage of the last day
		instance.add(5, -1);
		// Interval 0 is daily; the query runs from 24 hours before now up to now.
		List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(0, instance.getTimeInMillis(), timeInMillis);
		// Sorted most-used first, so later steps keep that order.
		Collections.sort(queryUsageStats, new UsageTimeComparator(this));
		pVar.onNext(queryUsageStats);
		pVar.onCompleted();
	}
}
