/*
 * Sets the fragment's loading flag back to false when called, like ThemeListClearLoadingAction.
 */
package com.yy.only.base.fragment;

final class ThemeListStopLoadingAction implements rx.functions.Action0 {
    final BaseThemeListFragment fragment;

    ThemeListStopLoadingAction(BaseThemeListFragment owner) {
        fragment = owner;
    }

    @Override
    public final void call() {
        fragment.loading = false;
    }
}
