/*
 * Supplies a RecyclerView holder for header and footer rows that need no data binding. Both
 * inflate and refresh do nothing, so the row shows its layout exactly as inflated.
 */
package com.yy.only.news.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewHolder;

public class HeaderOrFooterViewHolder extends TRecyclerViewHolder {
    public HeaderOrFooterViewHolder(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    @Override
    public void inflate() {

    }

    @Override
    public void refresh(TAdapterItem dataModel) {

    }
}
