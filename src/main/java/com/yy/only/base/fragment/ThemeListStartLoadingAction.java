package com.yy.only.base.fragment;

final class ThemeListStartLoadingAction implements rx.functions.Action0 {
    final BaseThemeListFragment fragment;

    ThemeListStartLoadingAction(BaseThemeListFragment base) {
        fragment = base;
    }

    @Override
    public final void call() {
        fragment.loading = true;
    }
}
