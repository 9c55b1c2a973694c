/*
 * Runs on each subscription and asks the presenter's ad loader for requestAdSize ads. The results
 * come back through a new NewsAdsLoadCallback, set on the loader just before loadAds. With no
 * loader set, the subscriber gets no events at all.
 */
package com.yy.only.news;

import com.yy.only.base.manager.AdItem;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class NewsAdsOnSubscribe
  implements Observable.OnSubscribe<List<AdItem>>
{
  final MyNewsListPresenter presenter;
  final int requestAdSize;
  
  NewsAdsOnSubscribe(MyNewsListPresenter presenter, int requestAdSize)
  {
    this.presenter = presenter;
    this.requestAdSize = requestAdSize;
  }
  
  public void call(Subscriber<? super List<AdItem>> subscriber)
  {
    if (presenter.mAdLoader != null)
    {
      presenter.mAdLoader.setAdsLoadCallback(new NewsAdsLoadCallback(this, subscriber));
      presenter.mAdLoader.loadAds(requestAdSize);
    }
  }
}
