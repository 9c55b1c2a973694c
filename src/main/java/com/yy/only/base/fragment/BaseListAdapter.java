/*
 * Abstract BaseAdapter subclass with no members of its own; WallpaperListAdapter extends it.
 */
package com.yy.only.base.fragment;

import android.widget.BaseAdapter;

public abstract class BaseListAdapter extends BaseAdapter {
}
