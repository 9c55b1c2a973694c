/*
 * Receives the id emitted by WallpaperRemoveOnSubscribe. It removes the matching model from the
 * fragment's page list, refreshes the pager adapter and ends the fragment's task.
 */
package com.yy.only.base.fragment;

import com.yy.only.diy.model.WallpaperModel;

import rx.Subscriber;

/**
 * Drops the removed wallpaper's page and redraws the pager.
 */
final class WallpaperRemoveSubscriber extends Subscriber<String> {
    final WallpaperViewPagerFragment fragment;

    WallpaperRemoveSubscriber(WallpaperViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(String wallpaperId) {
        for (WallpaperModel wallpaper : fragment.wallpaperModels) {
            if (wallpaper.getWallpaperId().equals(wallpaperId)) {
                fragment.wallpaperModels.remove(wallpaper);
                // Leaving the loop at once avoids iterating on after the list changed; only the
                // first match is removed.
                break;
            }
        }
        fragment.pagerAdapter.notifyDataSetChanged();
        WallpaperViewPagerFragment.finishTask(fragment);
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // Errors are only printed: the page list stays as it is and finishTask is not called.
        e.printStackTrace();
    }
}
