package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the local wallpapers when the applied theme changes, so the current one moves to the top.
 */
final class ThemeChangeReceiver extends BroadcastReceiver {
    final LocalWallpaperFragment fragment;

    ThemeChangeReceiver(LocalWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any broadcast this receiver gets reloads the whole list. The intent's action and extras
        // are never read.
        fragment.loadWallpapers();
    }
}
