/*
 * Wraps the online wallpaper activity's refresh call, so it can be run later as a Runnable.
 */
package com.yy.only.base.activity;

final class WallpaperRefreshRunnable implements Runnable {

    final OnlineWallpaperActivity activity;

    WallpaperRefreshRunnable(OnlineWallpaperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refresh();
    }

}
