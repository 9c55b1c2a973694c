// Stand-in for the NetEase YouLiao news SDK's HorizontalDividerViewHolder; the stand-in's lists hold no rows of its type.
package com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewHolder;

public class HorizontalDividerViewHolder extends TRecyclerViewHolder {
    public HorizontalDividerViewHolder(View view, Context context, RecyclerView recyclerView) {
        super(view, context, recyclerView);
    }
}
