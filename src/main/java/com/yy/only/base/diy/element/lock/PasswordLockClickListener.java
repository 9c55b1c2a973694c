/*
 * Click listener bound to a TextPasswordLockView, checking that view's input callback field on
 * every click.
 */
package com.yy.only.base.diy.element.lock;

import android.view.View;

final class PasswordLockClickListener implements View.OnClickListener
{

    final TextPasswordLockView lockView;

    PasswordLockClickListener(TextPasswordLockView view)
    {
        lockView = view;
    }

    @Override
    public final void onClick(View v)
    {
        if (lockView.listener != null)
        {
            PasswordInputCallback callback = lockView.listener;
        }
    }

}
