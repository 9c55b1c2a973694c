/*
 * Re-enables a view when run; TaskOverlayManager posts it with a delay to end a button's
 * countdown.
 */
package com.yy.only.base.manager;

import android.view.View;

final class EnableViewRunnable implements Runnable {
    final View view;

    EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
