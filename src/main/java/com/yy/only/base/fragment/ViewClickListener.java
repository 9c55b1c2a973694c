package com.yy.only.base.fragment;

import android.view.View;

/**
 * Passes both the clicked view and its captured index to the fragment.
 */
final class ViewClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int index;

    ViewClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        fragment.onItemViewClick(view, this.index);
    }

}
