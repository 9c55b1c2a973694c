/*
 * Handles a click on the key at a fixed index. It first commits any pending label edit, then
 * reports the key's index, not its label, as the digit.
 */
package com.yy.only.base.diy.element.lock;

import android.view.View;

final class PasswordItemClickListener implements View.OnClickListener
{

    final TextPasswordLockView lockView;
    final int index;

    PasswordItemClickListener(TextPasswordLockView view, int index)
    {
        lockView = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v)
    {
        lockView.commitPending();
        if (lockView.listener != null)
        {
            lockView.listener.onDigitInput(index);
        }
    }

}
