/*
 * Issues one hourly-forecast request per subscription for the stored coordinates and gives the
 * reply, with the subscriber, to HourlyForecastJsonListener.
 */
package com.yy.only.base.utils;

import com.yy.only.base.download.ServerApi;

import rx.Observable;
import rx.Subscriber;

import java.util.Locale;

final class HourlyForecastOnSubscribe implements Observable.OnSubscribe{
	final double latitude;
	final double longitude;

	HourlyForecastOnSubscribe(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void call(Object subscriber) {
		// cnt=12 limits how many forecast entries the reply holds, and Locale.US keeps '.' as the
		// decimal separator.
		ServerApi.requestJson(String.format(Locale.US, "http://api.openweathermap.org/data/2.5/forecast?lat=%f&lon=%f&appid=YOUR_OPENWEATHERMAP_APP_ID&units=metric&cnt=12&lang=%s", new Object[] { Double.valueOf(latitude),Double.valueOf(longitude), LanguageUtil.getLanguage() }),
						new HourlyForecastJsonListener(this, (Subscriber) subscriber));
	}
}
