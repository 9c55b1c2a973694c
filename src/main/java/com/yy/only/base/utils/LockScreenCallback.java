/*
 * Connects the lock screen window's events to its LockScreenManager. A user unlock dismisses the
 * lock screen as a normal unlock and broadcasts the unlock-by-user action. A dismiss event is
 * forwarded to the lock screen activity only while the manager is still locked and an activity is
 * attached.
 */
package com.yy.only.base.utils;

import android.content.Intent;

import com.yy.only.base.BaseApplication;

final class LockScreenCallback implements LockScreenWindowCallback {
    final LockScreenManager manager;

    LockScreenCallback(LockScreenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUnlock() {
        // Dismissal runs before the broadcast, so receivers see the manager already unlocked.
        manager.dismissLockScreen("NORMAL_UNLOCK");
        Intent intent = new Intent("com.yy.only.ACTION_UNLOCK_BY_USER");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public final void onDismiss() {
        if (manager.isLocked()) {
            if (manager.lockScreenActivity != null) {
                manager.lockScreenActivity.handleDismiss();
            }
        }
    }
}
