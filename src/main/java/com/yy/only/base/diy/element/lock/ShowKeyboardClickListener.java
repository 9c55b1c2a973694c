/*
 * Asks the input method service from the TextPasswordLockView's context to show the soft keyboard
 * for whichever view was clicked, with no extra flags.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardClickListener implements View.OnClickListener
{

    final TextPasswordLockView lockView;

    ShowKeyboardClickListener(TextPasswordLockView view)
    {
        lockView = view;
    }

    @Override
    public final void onClick(View v)
    {
        InputMethodManager imm = (InputMethodManager) lockView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

}
