// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter: a RecyclerView adapter whose rows are SwipeLayouts kept by mItemManger.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl();

    public abstract int getSwipeLayoutResourceId(int position);
}
