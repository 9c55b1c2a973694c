/*
 * Runs the drawer layout's one-time init after the first global layout pass of the lock screen
 * view tree.
 */
package com.yy.only.base.utils;

import android.os.Build;
import android.view.ViewTreeObserver;

final class LockScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockScreenWindow owner;

    LockScreenLayoutListener(LockScreenWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // The removal method exists only from API 16. On older releases the listener stays
        // registered, so init() runs on every global layout.
        if (Build.VERSION.SDK_INT >= 16) {
            this.owner.drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        this.owner.drawerLayout.init();
    }

}
