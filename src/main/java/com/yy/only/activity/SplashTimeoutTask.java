/*
 * Runnable that calls SplashActivity.onSplashTimeout when it runs.
 */
package com.yy.only.activity;

final class SplashTimeoutTask implements Runnable {
    final SplashActivity splashActivity;

    SplashTimeoutTask(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public final void run() {
        splashActivity.onSplashTimeout();
    }
}
