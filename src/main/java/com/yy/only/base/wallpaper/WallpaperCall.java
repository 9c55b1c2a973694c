/*
 * Prepares a named wallpaper on the subscribe thread: it derives the path from the task's name,
 * creates the theme directory if missing and always emits true.
 */
package com.yy.only.base.wallpaper;

import com.yy.only.base.utils.StoragePaths;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class WallpaperCall implements Observable.OnSubscribe<Boolean> {

    final WallpaperTask owner;

    WallpaperCall(WallpaperTask activityMain) {
        this.owner = activityMain;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        // A name of "sea" gives the path "wallpaper-sea".
        owner.wallpaperPath = "wallpaper-" + owner.wallpaperName;
        String themePath = StoragePaths.getThemeDirFor(owner.wallpaperPath);
        // check if directory already exists
        if (!new File(themePath).exists()) {
            StoragePaths.createThemeDirectories(owner.wallpaperPath);
        }
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
