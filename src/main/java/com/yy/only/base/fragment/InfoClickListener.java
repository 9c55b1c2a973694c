package com.yy.only.base.fragment;

import android.view.View;

/**
 * Shows the info popup of the theme at the captured index, anchored at the clicked view.
 */
final class InfoClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    final int index;

    InfoClickListener(ThemeViewPagerFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        // The clicked view is passed on as the popup anchor, so the popup appears by the pressed
        // button.
        ThemeViewPagerFragment.showThemeInfoPopup(fragment, view, this.index);
    }

}
