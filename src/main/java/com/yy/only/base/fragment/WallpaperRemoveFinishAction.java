/*
 * Rx callback for the end of a removal that dismisses the fragment's loading dialog.
 */
package com.yy.only.base.fragment;

import rx.functions.Action0;

/**
 * Closes the loading dialog once the removal has ended.
 */
final class WallpaperRemoveFinishAction implements Action0 {
    final WallpaperViewPagerFragment fragment;

    WallpaperRemoveFinishAction(WallpaperViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        // Does nothing when the fragment holds no loading dialog.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
