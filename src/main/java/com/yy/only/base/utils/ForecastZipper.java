package com.yy.only.base.utils;

import com.yy.only.base.model.AddressModel;
import com.yy.only.base.utils.WeatherUtil.DailyResult;
import com.yy.only.base.utils.WeatherUtil.ForecastResult;
import com.yy.only.base.utils.WeatherUtil.HourResult;
import com.yy.only.base.utils.WeatherUtil.Result;

import rx.functions.Func3;

/**
 * Joins the hourly, daily and current results into one forecast and persists it.
 */
final class ForecastZipper implements Func3 {
	final AddressModel address;

	ForecastZipper(AddressModel addressModel) {
		address = addressModel;
	}

	@Override
	public final Object call(Object hourResult, Object dailyResult, Object currentWeather) {
		HourResult hourly = (HourResult) hourResult;
		DailyResult daily = (DailyResult) dailyResult;
		final ForecastResult result = new ForecastResult(hourly,daily, (Result) currentWeather);
		// These saves happen only after all three requests have emitted, so the stored time,
		// address and forecast always come from the same round; a round with a part missing is not
		// stored, as the cache is shown whole.
		if (hourly != null && daily != null && currentWeather != null) {
			WeatherUtil.setLastUpdateTime(System.currentTimeMillis());
			WeatherUtil.saveAddressDesc(this.address.addressDesc);
			WeatherUtil.saveForecastResult(result);
		}
		return result;
	}
}
