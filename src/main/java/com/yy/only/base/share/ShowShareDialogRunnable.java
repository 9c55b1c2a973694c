/*
 * Runnable that calls saveWallpaperImage on its WallpaperShareDialog. It is passed to
 * ServerApi.downloadWallpaper when the snapshot button is tapped for a wallpaper that is not
 * stored locally.
 */
package com.yy.only.base.share;

final class ShowShareDialogRunnable implements Runnable {
    final WallpaperShareDialog owner;

    ShowShareDialogRunnable(WallpaperShareDialog wallpaperShareDialog) {
        owner = wallpaperShareDialog;
    }

    @Override
    public final void run() {
        owner.saveWallpaperImage();
    }
}
