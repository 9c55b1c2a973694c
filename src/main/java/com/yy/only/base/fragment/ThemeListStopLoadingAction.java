package com.yy.only.base.fragment;

final class ThemeListStopLoadingAction implements rx.b.a_2 {
    final BaseThemeListFragment fragment;

    ThemeListStopLoadingAction(BaseThemeListFragment owner) {
        fragment = owner;
    }

    @Override
    public final void a() {
        fragment.loading = false;
    }
}
