/*
 * Flatten step for the usage-stats path of scanRunningApps, emitting each UsageStats of the list
 * separately.
 */
package com.yy.only.base.manager;

import java.util.List;

final class ListToObservableMapper implements rx.functions.Func1 {
	final AppScanner appScanner;

	ListToObservableMapper(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final Object call(Object list) {
		return rx.Observable.from((List) list);
	}
}
