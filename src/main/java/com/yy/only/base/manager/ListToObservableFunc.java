package com.yy.only.base.manager;

import java.util.ArrayList;

final class ListToObservableFunc implements rx.b.e {
	final AppScanner appScanner;

	ListToObservableFunc(AppScanner appScanner2) {
		appScanner = appScanner2;
	}

	@Override
	public final Object a(Object obj) {
		// Turns the package list into one stream item per package.
		return rx.a_2.a((ArrayList) obj);
	}
}
