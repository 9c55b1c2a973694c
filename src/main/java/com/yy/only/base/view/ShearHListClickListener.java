/*
 * Item-click listener for ShearImageHListView. onItemClick only reads the view's mImageLoader into
 * a local and calls nothing else.
 */
package com.yy.only.base.view;

import android.view.View;

import com.yy.only.base.view.hlistview.widget.HListItemClickListener;

final class ShearHListClickListener
    implements HListItemClickListener
{

    final ShearImageHListView view;

    ShearHListClickListener(ShearImageHListView view)
    {
        super();
        this.view = view;
    }

    public final void onItemClick(View itemView, int position)
    {
        ShearImageItem listener = view.mImageLoader;
    }
}
