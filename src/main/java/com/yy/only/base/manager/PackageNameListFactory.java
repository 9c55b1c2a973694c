/*
 * Supplies the ArrayList that scanRunningApps collects package names into, a new one per
 * subscription.
 */
package com.yy.only.base.manager;

import java.util.ArrayList;

final class PackageNameListFactory implements rx.functions.Func0 {
	final AppScanner appScanner;

	PackageNameListFactory(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final Object call() {
		return new ArrayList();
	}
}
