package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Marks the applied wallpaper in the grid when the applied theme changes.
 */
final class WallpaperGridReceiver extends BroadcastReceiver {
    final BaseWallpaperGridListFragment fragment;

    WallpaperGridReceiver(BaseWallpaperGridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every broadcast this receiver is registered for triggers the refresh. The intent is not
        // read.
        BaseWallpaperGridListFragment.refreshAppliedState(fragment);
    }
}
