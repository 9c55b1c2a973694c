/*
 * Bridges the hourly-forecast request to an Rx subscriber. Each reply emits the parsed HourResult
 * when its cod is "200", and null for an empty or rejected reply. Network errors go to onError,
 * and completion is never signalled.
 */
package com.yy.only.base.utils;

import android.text.TextUtils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.google.gson.Gson;
import com.yy.only.base.utils.WeatherUtil.HourResult;

import org.json.JSONObject;

import rx.Subscriber;

final class HourlyForecastJsonListener extends Listener {
	final HourlyForecastOnSubscribe parent;
	final Subscriber observer;

	HourlyForecastJsonListener(HourlyForecastOnSubscribe owner, Subscriber subscriber) {
		parent = owner;
		observer = subscriber;
	}

	@Override
	public final void onError(NetroidError error) {
		observer.onError(error);
	}

	@Override
	public final void onSuccess(Object response) {
		JSONObject result = (JSONObject) response;
		DebugLog.info("WeatherUtil", result.toString());
		if (result == null || TextUtils.isEmpty(result.toString())) {
			observer.onNext(null);
		} else {
			HourResult dailyResult = new Gson().fromJson(result.toString(), HourResult.class);
			// A non-200 reply emits null rather than an error, so the subscriber still receives
			// one value for this request.
			if (dailyResult == null || TextUtils.isEmpty(dailyResult.cod) || !dailyResult.cod.equals("200")) {
				observer.onNext(null);
			} else {
				observer.onNext(dailyResult);
			}
		}
	}
}
