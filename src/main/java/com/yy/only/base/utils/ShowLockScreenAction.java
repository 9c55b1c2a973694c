/*
 * Rx action that shows the lock screen when a value arrives, then cancels the manager's
 * subscription so it fires only once.
 */
package com.yy.only.base.utils;

import android.util.Log;

final class ShowLockScreenAction implements rx.functions.Action1 {
    final LockScreenManager manager;

    ShowLockScreenAction(LockScreenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(Object object) {
        Log.v("LockScreenManager", "showLockScreen");
        manager.showLockScreen();
        manager.cancelSubscription();
    }
}
