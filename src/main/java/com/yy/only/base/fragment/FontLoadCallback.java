package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.LongRef;

import org.json.JSONObject;

/**
 * Network callback that parses theme packages and forwards them to a single Rx subscriber.
 */
final class FontLoadCallback extends com.duowan.mobile.netroid.Listener {
    final PageLoadAction2 loader;
    final rx.Subscriber subscriber;

    FontLoadCallback(PageLoadAction2 pageLoadAction,
            rx.Subscriber rxSubscriberVar) {
        loader = pageLoadAction;
        subscriber = rxSubscriberVar;
    }

    public final void onSuccess(Object obj) {
        JSONObject json = (JSONObject) obj;
        // parseThemePackages fills this holder as a side value; it is emitted paired with the
        // parsed list.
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
        // The subscriber receives a null error, so downstream handlers cannot inspect the cause.
        subscriber.onError(null);
    }
}
