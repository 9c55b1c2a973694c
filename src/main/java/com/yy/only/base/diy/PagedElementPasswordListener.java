/*
 * Forwards password events from a lock to the owning PagedElement's passwordCallback, and drops
 * them while that callback is null.
 */
package com.yy.only.base.diy;

import com.yy.only.base.diy.element.lock.PasswordCallback;

final class PagedElementPasswordListener implements PasswordCallback
{

    final PagedElement element;

    PagedElementPasswordListener(PagedElement element)
    {
        this.element = element;
    }

    @Override
    public final void onPasswordEntered(String password)
    {
        if(element.passwordCallback != null)
        {
            // Clears the pending flag before forwarding, so the callback already sees the element
            // as no longer waiting. A cleared password leaves the flag unchanged.
            element.passwordPending = false;
            element.passwordCallback.onPasswordEntered(password);
        }
    }

    @Override
    public final void onPasswordCleared()
    {
        if(element.passwordCallback != null)
        {
            element.passwordCallback.onPasswordCleared();
        }
    }
}
