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

	ForecastZipper(AddressModel addressModel2) {
		address = addressModel2;
	}

	@Override
	public final Object call(Object hourResult, Object dailyResult, Object currentWeather) {
		HourResult hourResult2 = (HourResult) hourResult;
		DailyResult dailyResult2 = (DailyResult) dailyResult;
		final ForecastResult result = new ForecastResult(hourResult2,dailyResult2, (Result) currentWeather);
		// These saves happen only after all three requests have emitted, so the stored time,
		// address and forecast always come from the same round; a round with a part missing is not
		// stored, as the cache is shown whole.
		if (hourResult2 != null && dailyResult2 != null && currentWeather != null) {
			WeatherUtil.setLastUpdateTime(System.currentTimeMillis());
			WeatherUtil.saveAddressDesc(this.address.addressDesc);
			WeatherUtil.saveForecastResult(result);
		}
		return result;
	}
}
