/*
 * Starts a wallpaper search through the activity when the keyboard's search action fires in the
 * search field.
 */
package com.yy.only.base.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class WallpaperSearchEditorActionListener implements TextView.OnEditorActionListener {
    final WallpaperSearchActivity activity;

    WallpaperSearchEditorActionListener(WallpaperSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.performSearch();
            // Only the search action is consumed; every other action returns false, so the default
            // editor handling still runs.
            return true;
        }
        return false;
    }
}
