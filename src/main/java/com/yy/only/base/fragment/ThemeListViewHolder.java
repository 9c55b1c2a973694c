/*
 * Per-row view cache for theme cells, stored as the row view's tag by ThemeListAdapter.
 */
package com.yy.only.base.fragment;

import android.widget.ImageView;

import com.yy.only.base.view.ListItemView;

final class ThemeListViewHolder {
    public ListItemView listItemView;
    public String label = "";
    public ImageView originalLabelView;
}
