/*
 * Adapts a netroid HTTP callback into an RxJava subscriber for one wallpaper page. On success the
 * JSON is parsed by ServerApi.parseWallpapers, which also fills a LongRef. The parsed list and
 * that long are then emitted as one Pair before completing. On error the subscriber receives an
 * error and the fragment receives a failed refresh result.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.LongRef;

import org.json.JSONObject;

final class JsonResponseListener extends com.duowan.mobile.netroid.Listener {
    final PageLoadAction pageLoadAction;
    final rx.Subscriber subscriber;

    JsonResponseListener(PageLoadAction pageLoadAction, rx.Subscriber subscriber) {
        this.pageLoadAction = pageLoadAction;
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(NetroidError netroidError) {
        netroidError.printStackTrace();
        // The subscriber gets null instead of the NetroidError. The fragment's onRefreshResult is
        // then told false, with no list and 0.
        this.subscriber.onError(null);
        this.pageLoadAction.fragment.onRefreshResult(false, null, 0L);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject json = (JSONObject) obj;
        // LongRef serves as an out parameter: parseWallpapers writes into it, and its value is
        // read only after that call returns.
        LongRef longRef = new LongRef<>(0L);
        Object pair = Pair.create(ServerApi.parseWallpapers(json, longRef), longRef.value);
        this.subscriber.onNext(pair);
        this.subscriber.onCompleted();
    }
}
