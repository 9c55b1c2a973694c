/*
 * Forwards each of the three TextWatcher callbacks from a ClearEditTextLayout's field to the
 * layout's clearListener. The field is read on every call, so a listener set or cleared later
 * takes effect at once; with no listener the events are dropped.
 */
package com.yy.only.base.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearEditTextTextWatcher implements TextWatcher
{
    final ClearEditTextLayout layout;

    ClearEditTextTextWatcher(ClearEditTextLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (this.layout.clearListener != null)
        {
            this.layout.clearListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        if (this.layout.clearListener != null)
        {
            this.layout.clearListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        if (this.layout.clearListener != null)
        {
            this.layout.clearListener.afterTextChanged(s);
        }
    }
}
