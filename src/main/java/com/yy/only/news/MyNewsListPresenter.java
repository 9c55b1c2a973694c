/*
 * Extends the SDK news list presenter. It records the refresh flag of each loadData call and holds
 * a native ad loader for ad requests. It can build Rx observables for a page of news and for a
 * batch of ads, each wrapping a callback-based load in an OnSubscribe class. Paging is capped by
 * hasMore at 200 adapter items.
 */
package com.yy.only.news;

import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.ui.core.feeds.contract.NewsListContractView;
import com.netease.youliao.newsfeeds.ui.core.feeds.present.NewsListPresenter;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.NativeAdLoader;

import java.util.List;

import rx.Observable;

public class MyNewsListPresenter extends NewsListPresenter {

    private boolean mIsRefresh;

    public MyNewsListPresenter(NewsListContractView newsListContractView) {
        super(newsListContractView);
    }

    @Override
    public void loadData(NNFChannelInfo nnfChannelInfo, boolean isRefresh) {
        mIsRefresh = isRefresh;
        super.loadData(nnfChannelInfo, isRefresh);
    }

    private Observable<NNFNews> getLoadNewsObservable(final NNFChannelInfo channelInfo, final boolean isRefresh) {
        return Observable.create(new NewsListOnSubscribe(this, channelInfo, isRefresh));
    }

    private Observable<List<AdItem>> getLoadAdObservable(final int requestAdSize) {
        return Observable.create(new NewsAdsOnSubscribe(this, requestAdSize));
    }

    /**
     * Package-private so NewsAdsOnSubscribe can read it. While it is null, ad subscriptions
     * receive no events.
     */
    NativeAdLoader mAdLoader;

    public void setAdLoader(NativeAdLoader adLoader) {
        mAdLoader = adLoader;
    }

    @Override
    public void onHttpSuccessResponse(NNFNews response) {
        super.onHttpSuccessResponse(response);
    }

    /**
     * Reports more data while the adapter holds fewer than 200 items. For example, 199 items gives
     * true and 200 gives false.
     */
    public boolean hasMore() {
        boolean hasMore = getTAdapterItems().size() < 200;
        return hasMore;
    }
}
