/*
 * Observable source that calls createRequest with the current wallpaper count and 24, emitting
 * through a WallpaperResponseListener.
 */
package com.yy.only.base.fragment;

final class WallpaperLoader implements rx.Observable.OnSubscribe {

    final BaseWallpaperListFragment fragment;

    WallpaperLoader(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        fragment.createRequest(fragment.wallpaperList.size(), 24, new WallpaperResponseListener(this, (rx.Subscriber) obj));
    }
}
