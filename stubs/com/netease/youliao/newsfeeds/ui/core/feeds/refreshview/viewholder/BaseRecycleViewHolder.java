// Stand-in for the NetEase YouLiao news SDK's news row base: a tap on the row (not on an ad) is passed to the adapter as "onClick".
package com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.netease.youliao.newsfeeds.ui.custom.NNFCustomConfigure;
import com.netease.youliao.newsfeeds.ui.custom.ui.NNFFeedsUIOption;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewHolder;

public class BaseRecycleViewHolder extends TRecyclerViewHolder<WrapNewsInfo> implements View.OnClickListener {
    protected NNFFeedsUIOption nnfFeedsUIOption;
    protected WrapNewsInfo mWrapNewsInfo;

    public BaseRecycleViewHolder(View view, Context context, RecyclerView recyclerView) {
        super(view, context, recyclerView);
    }

    public void inflate() {
        nnfFeedsUIOption = NNFCustomConfigure.getInstance().feedsUIOption;
        view.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v == view && mWrapNewsInfo != null && !"ad".equals(mWrapNewsInfo.newsInfo.infoType)) {
            getTRecyclerViewAdapter().onEventNotify("onClick", view, getAdapterPosition(), mWrapNewsInfo.newsInfo);
        }
    }
}
