/*
 * Supplies the fresh ArrayList that scanAppInfos collects AppInfo objects into.
 */
package com.yy.only.base.manager;

import java.util.ArrayList;

final class NewListFactory implements rx.functions.Func0 {
    final AppScanner appScanner;

    NewListFactory(AppScanner owner) {
        appScanner = owner;
    }

    @Override
    public final Object call() {
        return new ArrayList();
    }
}
