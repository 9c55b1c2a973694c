/*
 * Sets the fragment's loading flag to true when called, exactly as ThemeListSetLoadingAction does.
 */
package com.yy.only.base.fragment;

final class ThemeListStartLoadingAction implements rx.functions.Action0 {
    final BaseThemeListFragment fragment;

    ThemeListStartLoadingAction(BaseThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.loading = true;
    }
}
