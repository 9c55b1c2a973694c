/*
 * Starts a weather request once a location arrives, or reports onError(0) when the location result
 * is null. In both cases it then stops further location requests.
 */
package com.yy.only.base.utils;

import com.yy.only.base.manager.EmptyLocationCallback;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.model.AddressModel;

final class WeatherLocationCallback extends EmptyLocationCallback {
	final WeatherCallback callback;

	WeatherLocationCallback(WeatherCallback weatherCallback) {
		this.callback = weatherCallback;
	}

	@Override
	public final void onLocationResult(AddressModel result) {
		if (result != null) {
			WeatherUtil.requestWeather(result, this.callback);
		} else if (this.callback != null) {
			this.callback.onError(0);
		}
		WeatherLocationManager.getInstance().stopRequestLocation();
	}
}
