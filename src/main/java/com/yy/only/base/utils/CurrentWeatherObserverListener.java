/*
 * Bridges a current-weather request to an Rx subscriber. A network error goes to onError, and each
 * reply emits one value: the parsed Result when its cod is "200", otherwise null. Completion is
 * never signalled here.
 */
package com.yy.only.base.utils;

import android.text.TextUtils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.google.gson.Gson;
import com.yy.only.base.utils.WeatherUtil.Result;

import org.json.JSONObject;

import rx.Subscriber;

final class CurrentWeatherObserverListener extends Listener {
	final CurrentWeatherOnSubscribe parent;
	final Subscriber observer;

	CurrentWeatherObserverListener(CurrentWeatherOnSubscribe owner, Subscriber subscriber) {
		parent = owner;
		observer = subscriber;
	}

	@Override
	public final void onError(NetroidError error) {
		observer.onError(error);
	}

	@Override
	public final void onSuccess(Object response) {
		JSONObject data = (JSONObject) response;
		DebugLog.info("WeatherUtil", data.toString());
		if (data == null || TextUtils.isEmpty(data.toString())) {
			observer.onNext(null);
		} else {
			Result result = new Gson().fromJson(data.toString(), Result.class);
			if (result == null || TextUtils.isEmpty(result.cod) || !result.cod.equals("200")) {
				// A rejected reply still emits null instead of failing, so the subscriber receives
				// a value for this request either way.
				observer.onNext(null);
			} else {
				observer.onNext(result);
			}
		}
	}
}
