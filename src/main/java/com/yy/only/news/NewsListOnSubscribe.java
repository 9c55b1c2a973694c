/*
 * Runs on each subscription and requests one page of the given channel's news from the SDK. The
 * refresh flag becomes the SDK's integer argument, and results go to NewsListRequestListener.
 */
package com.yy.only.news;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;

import rx.Observable;
import rx.Subscriber;

class NewsListOnSubscribe
  implements Observable.OnSubscribe<NNFNews>
{
  final MyNewsListPresenter presenter;
  final NNFChannelInfo channelInfo;
  final boolean isRefresh;
  
  NewsListOnSubscribe(MyNewsListPresenter presenter, NNFChannelInfo channelInfo, boolean isRefresh)
  {
    this.presenter = presenter;
    this.channelInfo = channelInfo;
    this.isRefresh = isRefresh;
  }
  
  public void call(Subscriber<? super NNFNews> subscriber)
  {
    // Requests 10 items per page; isRefresh true sends 1 and false sends 0.
    NNewsFeedsSDK.getInstance().loadNewsList(channelInfo, 10, isRefresh ? 1 : 0, new NewsListRequestListener(this, subscriber));
  }
}
