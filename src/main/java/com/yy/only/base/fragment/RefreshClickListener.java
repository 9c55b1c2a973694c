package com.yy.only.base.fragment;

import android.view.View;

/**
 * Refreshes only the page at the captured index, not the whole fragment.
 */
final class RefreshClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int index;

    RefreshClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        fragment.refreshPage(this.index);
    }

}
