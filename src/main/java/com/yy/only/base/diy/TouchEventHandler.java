package com.yy.only.base.diy;

import android.view.MotionEvent;

/**
 * Takes the stage's touch events; onInterceptTouchEvent decides whether it owns the gesture.
 */
public interface TouchEventHandler {
    /**
     * Return true to take over the gesture.
     */
    boolean onInterceptTouchEvent(MotionEvent event);

    /**
     * Return true to keep getting this gesture's events.
     */
    boolean onTouchEvent(MotionEvent event);
}
