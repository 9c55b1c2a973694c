package com.yy.only.base.diy.element.lock;

final class FreeLockSwipeCallback implements SwipeListener
{

    final FreeLockElement m;

    FreeLockSwipeCallback(FreeLockElement element)
    {
        m = element;
    }

    @Override
    public final void onSwipe()
    {
        if (m.passwordCallback != null)
        {
            // A swipe unlock reports an empty password, since this lock has none.
            m.passwordCallback.onPasswordEntered("");
        }
    }
}
