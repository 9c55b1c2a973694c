/*
 * Starts one current-weather request per subscription for fixed coordinates and gives the reply,
 * together with the subscriber, to CurrentWeatherObserverListener.
 */
package com.yy.only.base.utils;

import com.yy.only.base.download.ServerApi;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

final class CurrentWeatherOnSubscribe implements Observable.OnSubscribe {
	final double latitude;
	final double longitude;

	CurrentWeatherOnSubscribe(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void call(Object subscriber) {
		// Locale.US keeps '.' as the decimal separator, and %f writes six decimals, so latitude
		// 39.9 becomes "39.900000"; the language comes from LanguageUtil.
		ServerApi.requestJson(String.format(Locale.US, "http://api.openweathermap.org/data/2.5/weather?lat=%f&lon=%f&appid=YOUR_OPENWEATHERMAP_APP_ID&units=metric&units=metric&lang=%s", new Object[] { Double.valueOf(latitude),Double.valueOf(longitude), LanguageUtil.getLanguage() }),
						new CurrentWeatherObserverListener(this, (Subscriber) subscriber));
	}
}
