/*
 * Holds a row's TextView in the view's tag, so OptionAdapter skips findViewById on reused rows.
 */
package com.yy.only.base.view;

import android.widget.TextView;

final class OptionViewHolder
{

    final OptionAdapter adapter;
    public TextView textView;

    OptionViewHolder(OptionAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
