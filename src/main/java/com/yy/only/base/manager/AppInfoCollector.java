package com.yy.only.base.manager;

import java.util.List;

final class AppInfoCollector implements rx.b.c {
    final AppScanner appScanner;

    AppInfoCollector(AppScanner owner) {
        appScanner = owner;
    }

    @Override
    public final void a(Object o1, Object o2) {
        ((List) o1).add(((AppInfo) o2));
    }
}
