/*
 * Adapts the SDK's HTTP listener to an Rx subscriber. A successful response is emitted once and
 * the stream completes. An error response ends the stream with a Throwable that carries only the
 * message, so the numeric error code is not passed on.
 */
package com.yy.only.news;

import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;

import rx.Subscriber;

class NewsListRequestListener
  implements NNFHttpRequestListener<NNFNews>
{
  final NewsListOnSubscribe onSubscribe;
  final Subscriber subscriber;
  
  NewsListRequestListener(NewsListOnSubscribe onSubscribe, Subscriber subscriber)
  {
    this.onSubscribe = onSubscribe;
    this.subscriber = subscriber;
  }
  
  public void onHttpErrorResponse(int errorCode, String message)
  {
    subscriber.onError(new Throwable(message));
  }
  
  public void onHttpSuccessResponse(NNFNews news)
  {
    subscriber.onNext(news);
    subscriber.onCompleted();
  }
}
