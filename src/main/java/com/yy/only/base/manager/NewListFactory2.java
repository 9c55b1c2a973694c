package com.yy.only.base.manager;

import java.util.ArrayList;

final class NewListFactory2 implements rx.functions.Func0 {
	final AppScanner appScanner;

	NewListFactory2(AppScanner appScanner2) {
		appScanner = appScanner2;
	}

	@Override
	public final Object call() {
		return new ArrayList();
	}
}
