package com.yy.only.base.notification;

/**
 * Receives the lock-screen ad; the ad source of this build serves none.
 */
public final class LockScreenAdListener {
    private static final LockScreenAdListener instance = new LockScreenAdListener();

    /**
     * One shared instance serves all callers.
     */
    public static LockScreenAdListener getInstance() {
        return instance;
    }
}
