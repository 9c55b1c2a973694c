/*
 * Collect step for scanAppInfos that adds each AppInfo to the accumulating list.
 */
package com.yy.only.base.manager;

import java.util.List;

final class AppInfoCollector implements rx.functions.Action2 {
    final AppScanner appScanner;

    AppInfoCollector(AppScanner owner) {
        appScanner = owner;
    }

    @Override
    public final void call(Object o1, Object o2) {
        ((List) o1).add(((AppInfo) o2));
    }
}
