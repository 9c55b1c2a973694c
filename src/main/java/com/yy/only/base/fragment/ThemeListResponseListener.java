/*
 * Bridges a Netroid theme request to an RxJava subscriber. A JSON response is parsed into theme
 * packages plus a long value, emitted as one Pair and followed by completion.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.LongRef;

import org.json.JSONObject;

final class ThemeListResponseListener extends com.duowan.mobile.netroid.Listener {
    final ThemeListPageLoader loader;
    final rx.Subscriber subscriber;

    ThemeListResponseListener(ThemeListPageLoader loader, rx.Subscriber subscriber) {
        this.loader = loader;
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(NetroidError netroidError) {
        netroidError.printStackTrace();
        // On failure the subscriber is signalled and the fragment is also told directly that the
        // refresh failed, with no items.
        subscriber.onError(null);
        loader.fragment.onRefreshResult(false, null, 0);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object object) {
        JSONObject json = (JSONObject) object;
        // parseThemePackages can fill this holder; the pair's second item is whatever it holds
        // afterwards, starting from 0.
        LongRef longRef = new LongRef<>(0L);
        Pair pair = Pair.create(ServerApi.parseThemePackages(json, longRef), longRef.value);
        subscriber.onNext(pair);
        subscriber.onCompleted();
    }
}
