/*
 * Runnable that calls sendWallpaperFile on its WallpaperShareDialog. WallpaperShareClickListener
 * passes it to ServerApi.downloadWallpaper when the wallpaper is not stored locally.
 */
package com.yy.only.base.share;

final class SendThemeRunnable implements Runnable {
    final WallpaperShareDialog owner;

    SendThemeRunnable(WallpaperShareDialog wallpaperShareDialog) {
        owner = wallpaperShareDialog;
    }

    @Override
    public final void run() {
        owner.sendWallpaperFile();
    }
}
