package com.yy.only.base.fragment;

import android.view.View;

/**
 * Switches the fragment to the page index captured when the listener was built.
 */
final class PageChangeClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int position;

    PageChangeClickListener(ThemeViewPagerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public final void onClick(View view) {
        fragment.switchToPage(this.position);
    }

}
