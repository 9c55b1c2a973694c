/*
 * Flatten step for scanAppInfos that turns the emitted ArrayList of package names into an
 * Observable of its items.
 */
package com.yy.only.base.manager;

import java.util.ArrayList;

final class ListToObservableFunc implements rx.functions.Func1 {
	final AppScanner appScanner;

	ListToObservableFunc(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final Object call(Object list) {
		return rx.Observable.from((ArrayList) list);
	}
}
