/*
 * Receives a forecast result, or an integer error code when the request fails.
 */
package com.yy.only.base.utils;

import com.yy.only.base.utils.WeatherUtil.ForecastResult;

public interface WeatherCallback {
	void onError(int weatherError);

	void onSuccess(ForecastResult forecastResult);
}
