/*
 * Click listener that opens a two-item menu dialog asking whether to apply the theme to the lock
 * screen only or also to the desktop.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.view.MenuDialogBuilder;

final class WallpaperChoiceClickListener implements View.OnClickListener {
    final DiyActivity activity;

    WallpaperChoiceClickListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Item order sets the positions WallpaperChoiceCallback checks: lock only is 0, lock and
        // desktop is 1.
        MenuDialogBuilder builder = new MenuDialogBuilder(this.activity).addItem(this.activity.getString(R.string.apply_for_lock_wallpaper)).addItem(this.activity.getString(R.string.apply_for_lock_and_desktop_wallpaper));
        // Touching outside closes the menu without choosing, so nothing is applied.
        builder.canceledOnTouchOutside = true;
        builder.itemListener = new WallpaperChoiceCallback(this);
        builder.create().show();
    }
}
