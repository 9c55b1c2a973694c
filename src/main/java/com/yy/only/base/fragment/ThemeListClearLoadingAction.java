package com.yy.only.base.fragment;

final class ThemeListClearLoadingAction implements rx.b.a_2 {
    final BaseThemeListFragment fragment;

    ThemeListClearLoadingAction(BaseThemeListFragment base) {
        fragment = base;
    }

    @Override
    public final void a() {
        fragment.loading = false;
    }
}
