package com.yy.only.base.fragment;

final class ThemeListSetLoadingAction implements rx.b.a_2 {
    final BaseThemeListFragment fragment;

    ThemeListSetLoadingAction(BaseThemeListFragment owner) {
        fragment = owner;
    }

    @Override
    public final void a() {
        fragment.loading = true;
    }
}
