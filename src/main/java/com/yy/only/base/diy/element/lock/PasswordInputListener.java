/*
 * Feeds digits pressed on the lock view into the element's indicator and reports the password once
 * four or more digits are held. After each digit it also tells the page listener the new length.
 */
package com.yy.only.base.diy.element.lock;

final class PasswordInputListener implements PasswordInputCallback
{

    final TextPasswordLockElement element;

    PasswordInputIndicator indicator;

    PasswordInputListener(TextPasswordLockElement element)
    {
        this.element = element;
        // The indicator is fixed at construction; the element builds a new listener whenever it
        // reinstalls one.
        indicator = element.layout.getIndicator();
    }

    @Override
    public final void onDigitInput(int digit)
    {
        element.setModified(true);

        indicator.addDigit(digit);
        if (indicator.getLength() >= 4)
        {
            if (element.passwordCallback != null)
            {
                element.passwordCallback.onPasswordEntered(indicator.getPassword());
            }
        }

        if (element.pageListener != null)
        {
            element.pageListener.onPageChanged(indicator.getLength());
        }
    }

    @Override
    public final void onClear()
    {
    }

}
