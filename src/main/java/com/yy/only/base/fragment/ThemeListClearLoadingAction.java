/*
 * RxJava no-argument action that resets the owning fragment's loading flag to false when invoked.
 */
package com.yy.only.base.fragment;

final class ThemeListClearLoadingAction implements rx.functions.Action0 {
    final BaseThemeListFragment fragment;

    ThemeListClearLoadingAction(BaseThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.loading = false;
    }
}
