/*
 * Forwards a click to the wallpaper search fragment's loadHotTags, so the hot tag list is
 * requested again.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

    final WallpaperSearchWithDefaultTagFragment fragment;

    SearchClickListener(WallpaperSearchWithDefaultTagFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        fragment.loadHotTags();
    }
}
