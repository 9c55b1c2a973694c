/*
 * Rx consumer that shows a short toast telling whether setting the desktop wallpaper worked.
 */
package com.yy.only.base.activity;

import android.widget.Toast;

import com.yy.only.base.R;

final class WallpaperResultSubscriber implements rx.functions.Action1 {
    final DiyActivity activity;

    WallpaperResultSubscriber(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object succeeded) {
        // The item must be a Boolean; true shows the success text and false the failure text.
        if (((Boolean) succeeded).booleanValue()) {
            Toast.makeText(this.activity, R.string.set_desktop_wallpaper_succeed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, R.string.set_desktop_wallpaper_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
