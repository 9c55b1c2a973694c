/*
 * Issues one daily-forecast request per subscription for the stored coordinates, in metric units
 * and the current language, and routes the reply to DailyForecastJsonListener along with the
 * subscriber.
 */
package com.yy.only.base.utils;

import com.yy.only.base.download.ServerApi;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

final class DailyForecastOnSubscribe implements Observable.OnSubscribe {
	final double latitude;
	final double longitude;

	DailyForecastOnSubscribe(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final void call(Object subscriber) {
		// Locale.US formats the coordinates with a '.' decimal separator whatever the device
		// locale is.
		ServerApi.requestJson(String.format(Locale.US, "http://api.openweathermap.org/data/2.5/forecast/daily?lat=%f&lon=%f&appid=YOUR_OPENWEATHERMAP_APP_ID&units=metric&lang=%s", new Object[] { Double.valueOf(latitude),Double.valueOf(longitude), LanguageUtil.getLanguage() }),
						new DailyForecastJsonListener(this, (Subscriber) subscriber));
	}
}
