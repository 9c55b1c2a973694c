/*
 * Wraps a daily forecast row and keeps a reference to its DailyRecyclerView; the row's subviews
 * are looked up at bind time instead.
 */
package com.yy.only.base.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DailyViewHolder extends RecyclerView.ViewHolder
{
    final DailyRecyclerView view;

    public DailyViewHolder(DailyRecyclerView view, View itemView)
    {
        super(itemView);
        this.view = view;
    }
}
