/*
 * Closes the online wallpaper screen by finishing its activity when the bound view is clicked.
 */
package com.yy.only.base.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final OnlineWallpaperActivity activity;

    CloseClickListener(OnlineWallpaperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
