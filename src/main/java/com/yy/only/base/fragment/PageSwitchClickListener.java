package com.yy.only.base.fragment;

import android.view.View;

/**
 * Switches to the page index captured when the listener was built.
 */
final class PageSwitchClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int index;

    PageSwitchClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        fragment.switchToPage(this.index);
    }

}
