package com.yy.only.base.manager;

import java.util.ArrayList;

final class NewListFactory2 implements rx.functions.Func0 {
	final AppScanner appScanner;

	NewListFactory2(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final Object call() {
		return new ArrayList();
	}
}
