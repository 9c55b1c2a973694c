/*
 * Clears the search field on a click. The empty text then reaches any TextWatcher on that field,
 * such as one that hides the clear button.
 */
package com.yy.only.base.activity;

import android.view.View;

final class WallpaperSearchClearListener implements View.OnClickListener {
    final WallpaperSearchActivity activity;

    WallpaperSearchClearListener(WallpaperSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
