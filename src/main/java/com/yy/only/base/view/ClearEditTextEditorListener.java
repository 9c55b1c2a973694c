/*
 * Consumes the keyboard's done action for the field of a ClearEditTextLayout.
 */
package com.yy.only.base.view;

import android.view.KeyEvent;
import android.widget.TextView;

final class ClearEditTextEditorListener implements TextView.OnEditorActionListener
{
    final ClearEditTextLayout layout;

    ClearEditTextEditorListener(ClearEditTextLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean result = false;
        // 6 is EditorInfo.IME_ACTION_DONE. Returning true claims that action whether or not
        // clearListener is set, while any other action returns false and is left to default
        // handling.
        if (actionId == 6)
        {
            if (this.layout.clearListener == null)
            {
                result = true;
            }
            else
            {
                SimpleTextWatcher watcher = this.layout.clearListener;
                result = true;
            }
        }
        return result;
    }
}
