/*
 * Abstract BaseAdapter base for theme list adapters, adding nothing of its own.
 */
package com.yy.only.base.fragment;

import android.widget.BaseAdapter;

public abstract class ThemeListBaseAdapter extends BaseAdapter{

    public ThemeListBaseAdapter() {
        super();
    }
}
