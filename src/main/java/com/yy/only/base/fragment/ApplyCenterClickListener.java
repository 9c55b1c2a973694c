/*
 * Click handler that passes its fragment and the theme index captured at construction to
 * ThemeViewPagerFragment.downloadAndApply, whichever view was clicked.
 */
package com.yy.only.base.fragment;

import android.view.View;

/**
 * Downloads and applies the theme at the captured index.
 */
final class ApplyCenterClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int index;

    ApplyCenterClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        ThemeViewPagerFragment.downloadAndApply(fragment, this.index);
    }

}
