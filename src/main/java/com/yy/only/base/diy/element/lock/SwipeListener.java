/*
 * Notified by FreeLockView when a press and release span a long enough swipe.
 */
package com.yy.only.base.diy.element.lock;

public interface SwipeListener
{
    void onSwipe();
}
