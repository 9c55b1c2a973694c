/*
 * Bridges a Netroid wallpaper request to an RxJava subscriber. A JSON response is parsed into
 * wallpapers plus a long value, emitted as one Pair and followed by completion.
 */
package com.yy.only.base.fragment;

import android.support.v4.util.Pair;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.utils.LongRef;

import org.json.JSONObject;

final class WallpaperResponseListener extends com.duowan.mobile.netroid.Listener {
    final WallpaperLoader loader;
    final rx.Subscriber subscriber;

    WallpaperResponseListener(WallpaperLoader loader, rx.Subscriber subscriber) {
        this.loader = loader;
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(NetroidError netroidError) {
        netroidError.printStackTrace();
        // The Netroid base Listener runs its own error handling before the subscriber is
        // signalled.
        super.onError(netroidError);
        subscriber.onError(null);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object object) {
        JSONObject json = (JSONObject) object;
        // parseWallpapers can fill this holder; the pair's second item is whatever it holds
        // afterwards, starting from 0.
        LongRef longRef = new LongRef<>(0L);
        Pair pair = Pair.create(ServerApi.parseWallpapers(json, longRef), longRef.value);
        subscriber.onNext(pair);
        subscriber.onCompleted();
    }
}
