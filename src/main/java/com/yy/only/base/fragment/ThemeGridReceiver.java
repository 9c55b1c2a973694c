package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Marks the applied theme in the grid when the applied theme changes.
 */
final class ThemeGridReceiver extends BroadcastReceiver {
    final BaseThemeGridListFragment fragment;

    ThemeGridReceiver(BaseThemeGridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so the filter it was registered with decides when the
        // refresh runs.
        BaseThemeGridListFragment.refreshAppliedState(fragment);
    }
}
