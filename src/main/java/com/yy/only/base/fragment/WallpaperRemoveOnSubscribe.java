/*
 * Rx source that does the removal work when subscribed. It emits the id once and then completes,
 * and WallpaperRemoveSubscriber then drops the matching page.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.account.AccountManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.WallpaperModel;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * Removes the wallpaper from the collection, deletes its file and emits its id.
 */
final class WallpaperRemoveOnSubscribe implements Observable.OnSubscribe<String> {
    final WallpaperViewPagerFragment fragment;
    final String wallpaperId;

    WallpaperRemoveOnSubscribe(WallpaperViewPagerFragment fragment, String wallpaperId) {
        this.fragment = fragment;
        this.wallpaperId = wallpaperId;
    }

    @Override
    public final void call(Subscriber<? super String> subscriber) {
        for (WallpaperModel wallpaper : AccountManager.getInstance().getWallpaperCollection().getCollection()) {
            if (wallpaper.getWallpaperId().equals(wallpaperId)) {
                AccountManager.getInstance().getWallpaperCollection().remove(wallpaper);
                // Leaves the loop right after the removal, so iteration never goes on over the
                // changed collection; only the first matching entry is removed.
                break;
            }
        }
        // The file is deleted and the id is emitted even when no collection entry matched.
        new File(StoragePaths.getWallpaperPath(wallpaperId)).delete();
        subscriber.onNext(wallpaperId);
        subscriber.onCompleted();
    }
}
