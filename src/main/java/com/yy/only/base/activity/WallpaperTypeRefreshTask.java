/*
 * A Runnable that calls the activity's finishWithWallpaper when run, so that call can be posted
 * for later.
 */
package com.yy.only.base.activity;

final class WallpaperTypeRefreshTask implements Runnable {
    final WallpaperTypeActivity activity;

    WallpaperTypeRefreshTask(WallpaperTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finishWithWallpaper();
    }
}
