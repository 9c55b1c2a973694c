/*
 * Click handler that calls the fragment's shareTheme with the index captured at construction,
 * ignoring the clicked view.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int index;

    ShareClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        fragment.shareTheme(this.index);
    }

}
