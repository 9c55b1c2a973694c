package com.yy.only.base.fragment;

import android.view.View;

/**
 * Applies the theme at the captured index again, so its password can be set anew.
 */
final class ResetPasswordClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int index;

    ResetPasswordClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        // Calls applyAt with the index captured at build time; the clicked view is ignored.
        ThemeViewPagerFragment.applyAt(fragment, this.index);
    }
}
