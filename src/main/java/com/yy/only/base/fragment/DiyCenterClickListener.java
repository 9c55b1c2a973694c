package com.yy.only.base.fragment;

import android.view.View;

/**
 * Downloads the theme at the captured index and opens it for DIY.
 */
final class DiyCenterClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    /**
     * Captured at bind time; if the list changes before a click, another theme is opened.
     */
    final int index;

    DiyCenterClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        ThemeViewPagerFragment.downloadAndOpen(fragment, this.index);
    }

}
