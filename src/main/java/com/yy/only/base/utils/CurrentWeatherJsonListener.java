/*
 * Turns a current-weather JSON reply into a WeatherCallback result without Rx. Gson parses the
 * reply into a Result, which is accepted only when its cod field is "200". An accepted Result is
 * wrapped in a ForecastResult with null hourly and daily parts; any other reply reaches
 * onSuccess(null). A network error reaches onError(1), and a null callback is ignored.
 */
package com.yy.only.base.utils;

import android.text.TextUtils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.google.gson.Gson;
import com.yy.only.base.utils.WeatherUtil.ForecastResult;
import com.yy.only.base.utils.WeatherUtil.Result;

import org.json.JSONObject;

final class CurrentWeatherJsonListener extends Listener {
	final WeatherCallback callback;

	CurrentWeatherJsonListener(WeatherCallback weatherCallback) {
		callback = weatherCallback;
	}

	@Override
	public final void onError(NetroidError error) {
		if (callback != null) {
			callback.onError(1);
		}
	}

	@Override
	public final void onSuccess(Object response) {
		final JSONObject data = (JSONObject) response;
		DebugLog.info("WeatherUtil", data.toString());
		if (data != null && !TextUtils.isEmpty(data.toString())) {
			final Result result = new Gson().fromJson(data.toString(), Result.class);
			// cod is compared as a string, so a reply with any other code, or with no cod at all,
			// is reported as a null success rather than as an error.
			if (result == null || TextUtils.isEmpty(result.cod) || !result.cod.equals("200")) {
				if (callback != null) {
					callback.onSuccess(null);
				}
			} else {
				final ForecastResult forecastResult = new ForecastResult(null,null, result);
				if (callback != null) {
					callback.onSuccess(forecastResult);
				}
			}
		} else {
			if (callback != null) {
				callback.onSuccess(null);
			}
		}
	}
}
