/*
 * Touch listener that claims every touch event it receives, so touches on its view are not passed
 * on to anything beneath.
 */
package com.yy.only.base.activity;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final DiyActivity activity;

    ConsumeTouchListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks the event as handled.
        return true;
    }
}
