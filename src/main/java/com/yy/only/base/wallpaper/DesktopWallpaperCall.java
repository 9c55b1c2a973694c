/*
 * Prepares the default wallpaper on the RxJava subscribe thread. It fixes the task's name and path
 * and creates the theme directory if absent. It then saves the loaded default wallpaper to both
 * the wallpaper file and the image cache and emits true, or emits false when no bitmap could be
 * loaded; completion follows either way.
 */
package com.yy.only.base.wallpaper;

import android.graphics.Bitmap;

import com.yy.only.base.utils.FileCopier;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.StoragePaths;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class DesktopWallpaperCall implements Observable.OnSubscribe<Boolean> {

    final WallpaperTask owner;

    DesktopWallpaperCall(WallpaperTask activityMain) {
        this.owner = activityMain;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        // Overwrites any name on the task, so the path becomes "wallpaper-desktop-wallpaper" and
        // the subscriber later loads this theme.
        owner.wallpaperName = "desktop-wallpaper";
        owner.wallpaperPath = "wallpaper-" + owner.wallpaperName;
        String themePath = StoragePaths.getThemeDirFor(owner.wallpaperPath);
        // check if directory already exists
        if (!new File(themePath).exists()) {
            StoragePaths.createThemeDirectories(owner.wallpaperPath);
        }
        Bitmap wallpaperBitmap = ImageUtil.loadDefaultWallpaper();
        if (wallpaperBitmap != null) {
            ImageUtil.saveBitmap(wallpaperBitmap, StoragePaths.getWallpaperPath(owner.wallpaperName), true);
            // If the file copy reports failure, the cache copy is written straight from the bitmap
            // instead.
            if (!FileCopier.copyFile(StoragePaths.getWallpaperPath(owner.wallpaperName), StoragePaths.getImageCachePath(owner.wallpaperName))) {
                ImageUtil.saveBitmap(wallpaperBitmap, StoragePaths.getImageCachePath(owner.wallpaperName), true);
            }
            subscriber.onNext(true);
        } else {
            subscriber.onNext(false);
        }
        subscriber.onCompleted();
    }
}
