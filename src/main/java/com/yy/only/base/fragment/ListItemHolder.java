/*
 * Per-row cache of a thumbnail view and title, stored as a view tag so recycled rows skip
 * findViewById.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.view.ListItemView;

final class ListItemHolder {
    public ListItemView thumbnail;
    public String title = "";

    ListItemHolder() {
    }
}
