/*
 * Bridges a Netroid request for the next page of themes into an RxJava subscriber. On success it
 * parses theme packages from the JSON and emits them paired with a long value that the parser
 * fills in, then completes. On error it prints the error, runs the parent handler and signals
 * onError with null.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.LongRef;

import org.json.JSONObject;

final class ThemeNextPageResponseListener extends com.duowan.mobile.netroid.Listener {
    final ThemeNextPageLoader loader;
    final rx.Subscriber subscriber;

    ThemeNextPageResponseListener(ThemeNextPageLoader loader,
            rx.Subscriber subscriber) {
        this.loader = loader;
        this.subscriber = subscriber;
    }

    public final void onSuccess(Object obj) {
        JSONObject json = (JSONObject) obj;
        LongRef longRef = new LongRef<>(0L);
        subscriber.onNext(Pair.create(ServerApi.parseThemePackages(
                json, longRef), longRef.value));
        subscriber.onCompleted();
    }

    public final void onFinish() {
    }

    public final void onError(NetroidError netroidError) {
        netroidError.printStackTrace();
        super.onError(netroidError);
        subscriber.onError(null);
    }
}
