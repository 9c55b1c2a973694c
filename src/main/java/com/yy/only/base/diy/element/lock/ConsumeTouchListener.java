/*
 * Touch listener that claims every event for the view it is set on, so that view's own
 * onTouchEvent never receives the gesture.
 */
package com.yy.only.base.diy.element.lock;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener
{

    final DragLockElement element;

    ConsumeTouchListener(DragLockElement element)
    {
        this.element = element;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // consumes every touch event
        return true;
    }

}
