/*
 * Hands the combined forecast to a WeatherCallback. Each emitted ForecastResult goes to onSuccess,
 * any stream error becomes onError(1), and completion is ignored; a null callback is tolerated.
 */
package com.yy.only.base.utils;

import com.yy.only.base.utils.WeatherUtil.ForecastResult;

import rx.Observer;

final class ForecastSubscriber implements Observer {
	final WeatherCallback callback;

	ForecastSubscriber(WeatherCallback weatherCallback) {
		callback = weatherCallback;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable e) {
		if (callback != null) {
			callback.onError(1);
		}
	}

	@Override
	public final void onNext(Object arg) {
		final ForecastResult result = (ForecastResult) arg;
		if (callback != null) {
			callback.onSuccess(result);
		}
	}
}
