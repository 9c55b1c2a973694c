/*
 * Receives the window's unlock and dismiss events.
 */
package com.yy.only.base.utils;

public interface LockScreenWindowCallback {
    /**
     * Called when the lock element reports the password cleared.
     */
    void onDismiss();
    /**
     * Called after an accepted password.
     */
    void onUnlock();
}
