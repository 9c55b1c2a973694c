package com.yy.only.base.manager;

import java.util.List;

final class StringCollector implements rx.functions.Action2 {
	final AppScanner appScanner;

	StringCollector(AppScanner appScanner2) {
		appScanner = appScanner2;
	}

	@Override
	public final void call(Object obj, Object obj2) {
		((List) obj).add((String) obj2);
	}
}
