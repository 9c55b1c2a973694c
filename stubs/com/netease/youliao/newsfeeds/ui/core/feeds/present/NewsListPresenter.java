// Stand-in for the NetEase YouLiao news SDK's news list presenter: loads pages of 10 and keeps the list items.
package com.netease.youliao.newsfeeds.ui.core.feeds.present;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;
import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.netease.youliao.newsfeeds.ui.core.feeds.contract.NewsListContractView;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class NewsListPresenter implements NNFHttpRequestListener<NNFNews> {
    private final NewsListContractView mView;
    private final List<TAdapterItem> mItems = new ArrayList<TAdapterItem>();
    private boolean mRefresh;

    public NewsListPresenter(NewsListContractView view) {
        mView = view;
    }

    public List<TAdapterItem> getTAdapterItems() {
        return mItems;
    }

    public void loadData(NNFChannelInfo channelInfo, boolean isRefresh) {
        mRefresh = isRefresh;
        NNewsFeedsSDK.getInstance().loadNewsList(channelInfo, 10, isRefresh ? 1 : 0, this);
    }

    public void onHttpSuccessResponse(NNFNews response) {
        if (mRefresh) {
            mItems.clear();
        }
        for (NNFNewsInfo info : response.infos) {
            mItems.add(new WrapNewsInfo(info));
        }
        boolean newData = response.infos.length > 0;
        mView.updateNewsListView(mView.getChannelPosition(), true, newData);
        mView.setRefreshComplete(true, newData);
    }

    public void onHttpErrorResponse(int code, String message) {
        mView.toastErrorMessage(true);
        mView.setRefreshComplete(false, false);
    }
}
