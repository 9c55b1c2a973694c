package com.yy.only.base.fragment;

final class ThemeListStartLoadingAction implements rx.b.a_2 {
    final BaseThemeListFragment fragment;

    ThemeListStartLoadingAction(BaseThemeListFragment base) {
        fragment = base;
    }

    @Override
    public final void a() {
        fragment.loading = true;
    }
}
