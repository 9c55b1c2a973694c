package com.yy.only.base.manager;

import java.util.ArrayList;

final class ListToObservableFunc implements rx.functions.Func1 {
	final AppScanner appScanner;

	ListToObservableFunc(AppScanner appScanner2) {
		appScanner = appScanner2;
	}

	@Override
	public final Object call(Object obj) {
		// Turns the package list into one stream item per package.
		return rx.Observable.from((ArrayList) obj);
	}
}
