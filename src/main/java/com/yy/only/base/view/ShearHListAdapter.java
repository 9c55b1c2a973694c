/*
 * Adapter for the horizontal image list, whose size is RawImageManager's image count at each call.
 * getView returns a recycled ImageView unchanged, with no per-position binding, or else asks the
 * list view for a new item view. getItem returns null and getItemId returns 0 for every position.
 */
package com.yy.only.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.base.utils.RawImageManager;

final class ShearHListAdapter extends BaseAdapter
{

    final ShearImageHListView view;

    ShearHListAdapter(ShearImageHListView view)
    {
        super();
        this.view = view;
    }

    public final int getCount()
    {
        return RawImageManager.getInstance().getCount();
    }

    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView = null;
        if (convertView instanceof ImageView)
        {
            imageView = (ImageView)convertView;
        }
        return imageView == null ? view.createItemView() : imageView;
    }
}
