/*
 * Collect step for scanRunningApps that appends each package name to the list.
 */
package com.yy.only.base.manager;

import java.util.List;

final class StringCollector implements rx.functions.Action2 {
	final AppScanner appScanner;

	StringCollector(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final void call(Object list, Object item) {
		((List) list).add((String) item);
	}
}
