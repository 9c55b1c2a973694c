package com.yy.only.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the checked lock type when another screen changes it.
 */
final class LockTypeChangeReceiver extends BroadcastReceiver {
    final LockSelectorFragment fragment;

    LockTypeChangeReceiver(LockSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is ignored; every broadcast this receiver gets triggers a refresh.
        fragment.refreshAdapter();
    }
}
