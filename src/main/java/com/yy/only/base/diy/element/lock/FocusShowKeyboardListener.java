/*
 * Opens the soft keyboard for a view as soon as it gains focus, using the input method service
 * from the TextPasswordLockView's context. Losing focus does nothing.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FocusShowKeyboardListener implements View.OnFocusChangeListener
{

    final TextPasswordLockView lockView;

    FocusShowKeyboardListener(TextPasswordLockView view)
    {
        lockView = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            InputMethodManager imm = (InputMethodManager) lockView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }

}
