/*
 * Menu callback for the wallpaper choice dialog that applies the current theme for the lock screen
 * only or for both lock screen and desktop.
 */
package com.yy.only.base.activity;

import com.yy.only.base.view.OnMenuItemSelectedListener;

final class WallpaperChoiceCallback implements OnMenuItemSelectedListener {
    final WallpaperChoiceClickListener clickListener;

    WallpaperChoiceCallback(WallpaperChoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onItemSelected(int position) {
        // Position 0 is the lock-only item and 1 the lock-and-desktop item, matching the order the
        // items were added; other positions do nothing.
        if (position == 0) {
            DiyActivity.applyCurrentTheme(this.clickListener.activity, false);
        } else if (position == 1) {
            DiyActivity.applyCurrentTheme(this.clickListener.activity, true);
        }
    }
}
