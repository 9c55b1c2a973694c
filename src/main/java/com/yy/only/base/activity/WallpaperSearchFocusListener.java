/*
 * Hides the soft keyboard through the activity when the search field loses focus; gaining focus
 * changes nothing.
 */
package com.yy.only.base.activity;

import android.view.View;

final class WallpaperSearchFocusListener implements View.OnFocusChangeListener {
    final WallpaperSearchActivity activity;

    WallpaperSearchFocusListener(WallpaperSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.hideKeyboard();
        }
    }
}
