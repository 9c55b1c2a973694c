/*
 * Click handler holding only the fragment, with no index, that calls
 * ThemeViewPagerFragment.cancelApply, so one instance serves any page.
 */
package com.yy.only.base.fragment;

import android.view.View;

/**
 * Cancels the applied theme, whichever page was clicked.
 */
final class CancelApplyClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;

    CancelApplyClickListener(ThemeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        ThemeViewPagerFragment.cancelApply(fragment);
    }
}
