/*
 * Flatten step for the pre-21 path of scanRunningApps, emitting each running package name
 * separately.
 */
package com.yy.only.base.manager;

import java.util.List;

final class PackageNameListMapper implements rx.functions.Func1 {
    final AppScanner appScanner;

    PackageNameListMapper(AppScanner owner) {
        appScanner = owner;
    }

    @Override
    public final Object call(Object list) {
        return rx.Observable.from((List) list);
    }
}
