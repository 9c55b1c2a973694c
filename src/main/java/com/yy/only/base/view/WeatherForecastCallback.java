/*
 * Applies weather fetch results to the weather view. An error sets a message and loadState 101. A
 * full success fills the current, hourly and daily views and sets loadState 102. Both paths end
 * with updateViewState.
 */
package com.yy.only.base.view;

import com.yy.only.base.R;
import com.yy.only.base.utils.WeatherCallback;
import com.yy.only.base.utils.WeatherUtil;
import com.yy.only.base.utils.WeatherUtil.ForecastResult;

final class WeatherForecastCallback implements WeatherCallback {
	final WeatherView weatherView;

	WeatherForecastCallback(WeatherView view) {
		this.weatherView = view;
	}

	@Override
	public final void onError(int errorType) {
		// Type 1 sets only the update-failed text, and type 0 sets the location-failed text in
		// both fields. Any other type changes no text but still sets the failed state.
		if (errorType == 1) {
			this.weatherView.loadingFailedText.setText(R.string.weather_update_fail);
		} else if (errorType == 0) {
			this.weatherView.cityText.setText(R.string.location_failed);
			this.weatherView.loadingFailedText.setText(R.string.location_failed);
		}
		this.weatherView.loadState = 101;
		this.weatherView.updateViewState();
	}

	@Override
	public final void onSuccess(ForecastResult result) {
		this.weatherView.cityText.setText(WeatherUtil.getLocationName());
		// A partial result changes only the city name and leaves loadState and dataLoaded as they
		// were.
		if (result.mDailyResult != null && result.mHourResult != null && result.mCurrentResult != null) {
			// The forecast lists replace their data, so repeated successes do not stack.
			this.weatherView.showCurrentWeather(result.mCurrentResult);
			this.weatherView.showHourForecast(result.mHourResult);
			this.weatherView.showDailyForecast(result.mDailyResult);
			this.weatherView.loadState = 102;
			this.weatherView.dataLoaded = true;
			this.weatherView.updateViewState();
		}
	}
}
