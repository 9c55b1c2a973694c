/*
 * Readies the search field for typing on a click: its cursor is made visible first, and then it
 * requests focus.
 */
package com.yy.only.base.activity;

import android.view.View;

final class WallpaperSearchClickListener implements View.OnClickListener {

    final WallpaperSearchActivity activity;

    WallpaperSearchClickListener(WallpaperSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEditText.setCursorVisible(true);
        activity.searchEditText.requestFocus();
    }
}
