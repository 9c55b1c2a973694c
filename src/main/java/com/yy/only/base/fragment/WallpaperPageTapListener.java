package com.yy.only.base.fragment;

/**
 * A tap on the preview image closes the preview the same way a page click does.
 */
final class WallpaperPageTapListener implements Runnable {
    final WallpaperViewPagerFragment fragment;

    WallpaperPageTapListener(WallpaperViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WallpaperViewPagerFragment.finishTask(fragment);
    }
}
