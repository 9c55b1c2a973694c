package com.yy.only.base.manager;

import java.util.List;

final class ListToObservableMapper implements rx.b.e {
	final AppScanner appScanner;

	ListToObservableMapper(AppScanner appScanner2) {
		appScanner = appScanner2;
	}

	@Override
	public final Object a(Object obj) {
		// Turns the list into a stream of its elements.
		return rx.a_2.a((List) obj);
	}
}
