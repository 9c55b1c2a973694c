package com.yy.only.base.fragment;

import android.view.View;

/**
 * Refreshes the whole fragment, whichever page was clicked.
 */
final class FragmentRefreshClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;

    FragmentRefreshClickListener(ThemeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.refresh();
    }
}
