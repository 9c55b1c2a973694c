package com.yy.only.base.fragment;

import android.view.View;

/**
 * Downloads the theme at the captured index and opens it for DIY.
 */
final class DiyLeftClickListener implements View.OnClickListener {
    final ThemeViewPagerFragment fragment;
    /**
     * Same action as the centre button; only the position captured when built matters.
     */
    final int position;

    DiyLeftClickListener(ThemeViewPagerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public final void onClick(View view) {
        ThemeViewPagerFragment.downloadAndOpen(fragment, this.position);
    }

}
