package com.yy.only.base.fragment;

import com.yy.only.base.view.LockLoadingDialog;

import rx.functions.Action0;

/**
 * Shows the loading dialog while the wallpaper is removed.
 */
final class WallpaperRemoveStartAction implements Action0 {
    final WallpaperViewPagerFragment fragment;

    WallpaperRemoveStartAction(WallpaperViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        if (fragment.isAdded()) {
            fragment.loadingDialog = new LockLoadingDialog(fragment.context);
            fragment.loadingDialog.show();
        }
    }
}
