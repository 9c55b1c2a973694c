/*
 * RxJava action that marks the owning fragment as loading by setting its flag to true.
 */
package com.yy.only.base.fragment;

final class ThemeListSetLoadingAction implements rx.functions.Action0 {
    final BaseThemeListFragment fragment;

    ThemeListSetLoadingAction(BaseThemeListFragment owner) {
        fragment = owner;
    }

    @Override
    public final void call() {
        fragment.loading = true;
    }
}
