/*
 * Bridges the ad loader's callback to an Rx subscriber. Loaded ads become a single emission
 * followed by completion. A no-ads result becomes an error whose message carries the code; for
 * example, code 3 gives "errorCode3".
 */
package com.yy.only.news;

import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.AdsLoadCallback;

import java.util.ArrayList;

import rx.Subscriber;

class NewsAdsLoadCallback
  implements AdsLoadCallback
{
  final NewsAdsOnSubscribe onSubscribe;
  final Subscriber subscriber;
  
  NewsAdsLoadCallback(NewsAdsOnSubscribe onSubscribe, Subscriber subscriber)
  {
    this.onSubscribe = onSubscribe;
    this.subscriber = subscriber;
  }
  
  public void onAdsLoaded(ArrayList<AdItem> ads)
  {
    subscriber.onNext(ads);
    subscriber.onCompleted();
  }
  
  public void onNoAds(int errorCode)
  {
    subscriber.onError(new Throwable("errorCode" + errorCode));
  }
}
