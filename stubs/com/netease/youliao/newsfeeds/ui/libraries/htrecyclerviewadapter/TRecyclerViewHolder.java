// Stand-in for the NetEase YouLiao news SDK's list view holder: finds its views in inflate() when built.
package com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    protected View view;
    protected Context context;
    private final RecyclerView mRecyclerView;

    public TRecyclerViewHolder(View view, Context context, RecyclerView recyclerView) {
        super(view);
        this.view = view;
        this.context = context;
        mRecyclerView = recyclerView;
        inflate();
    }

    public void inflate() {
    }

    public void refresh(TAdapterItem<T> item) {
    }

    public TRecyclerViewAdapter getTRecyclerViewAdapter() {
        return (TRecyclerViewAdapter) mRecyclerView.getAdapter();
    }
}
