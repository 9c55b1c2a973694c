/*
 * Turns a completed swipe into a password entry of an empty string, and does nothing when the
 * element has no password callback set.
 */
package com.yy.only.base.diy.element.lock;

final class FreeLockSwipeCallback implements SwipeListener
{

    final FreeLockElement element;

    FreeLockSwipeCallback(FreeLockElement element)
    {
        this.element = element;
    }

    @Override
    public final void onSwipe()
    {
        if (element.passwordCallback != null)
        {
            element.passwordCallback.onPasswordEntered("");
        }
    }
}
