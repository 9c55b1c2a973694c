/*
 * Filter predicate for usage stats that passes only packages whose application info lacks the
 * system flag.
 */
package com.yy.only.base.manager;

import android.app.usage.UsageStats;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yy.only.base.BaseApplication;

final class NonSystemAppFilter implements rx.functions.Func1 {
	final AppScanner appScanner;

	NonSystemAppFilter(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final Object call(Object param) {
		boolean nonSystem = false;
		try {
			// keeps only apps without the system flag
			if ((BaseApplication.getInstance().getPackageManager().getPackageInfo(((UsageStats) param).getPackageName(), 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				nonSystem = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be resolved is printed and filtered out, because nonSystem
			// stays false.
			e.printStackTrace();
		}
		return Boolean.valueOf(nonSystem);
	}
}
