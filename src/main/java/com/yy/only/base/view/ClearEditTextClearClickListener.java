/*
 * Clears the layout's edit text when the clear control is clicked; setting empty text also runs
 * any text watchers attached to that field.
 */
package com.yy.only.base.view;

import android.view.View;

final class ClearEditTextClearClickListener implements View.OnClickListener
{
    final ClearEditTextLayout layout;

    ClearEditTextClearClickListener(ClearEditTextLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v)
    {
        this.layout.editText.setText("");
    }
}
