package com.yy.only.base.fragment;

import android.view.View;

/**
 * Selects the tab at the index captured when the listener was built.
 */
final class TabIndexClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int index;

    TabIndexClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        fragment.selectTab(this.index);
    }
}
