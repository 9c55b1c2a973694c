/*
 * Defers launching a permission request intent, then passes it to LockScreenManager's static
 * unlock-and-start call when run.
 */
package com.yy.only.base.utils;

import android.content.Intent;

final class PermissionRequestDispatchRunnable implements Runnable {
    final LockScreenManager manager;

    PermissionRequestDispatchRunnable(LockScreenManager manager, Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    /**
     * The intent given to the constructor is passed on as it is.
     */
    @Override
    public final void run() {
        LockScreenManager.unlockAndStart(intent);
    }

    final Intent intent;

}
