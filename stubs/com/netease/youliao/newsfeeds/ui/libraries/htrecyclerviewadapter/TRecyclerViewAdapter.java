// Stand-in for the NetEase YouLiao news SDK's list adapter base: holds the items and passes item events on.
package com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.event.ItemEventListener;

import java.util.List;

public abstract class TRecyclerViewAdapter extends RecyclerView.Adapter<TRecyclerViewHolder> implements ItemEventListener {
    protected SparseArray<Class<? extends TRecyclerViewHolder>> mViewHolders;
    protected List<TAdapterItem> mItems;
    private ItemEventListener mItemEventListener;

    public TRecyclerViewAdapter(Context context, SparseArray<Class<? extends TRecyclerViewHolder>> viewHolders, List<TAdapterItem> items) {
        mViewHolders = viewHolders;
        mItems = items;
    }

    public void setItemEventListener(ItemEventListener listener) {
        mItemEventListener = listener;
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public boolean onEventNotify(String eventName, View child, int position, Object... root) {
        return mItemEventListener != null && mItemEventListener.onEventNotify(eventName, child, position, root);
    }
}
