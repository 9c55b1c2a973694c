/*
 * Map step that reduces each UsageStats to its package name before de-duplication in
 * scanRunningApps.
 */
package com.yy.only.base.manager;

import android.app.usage.UsageStats;

final class UsageStatsPackageFunc implements rx.functions.Func1 {
	final AppScanner appScanner;

	UsageStatsPackageFunc(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final Object call(Object usage) {
		return ((UsageStats) usage).getPackageName();
	}
}
