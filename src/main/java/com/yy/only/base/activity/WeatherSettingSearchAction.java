/*
 * Receives query values from an rx stream and asks WeatherLocationManager for place suggestions,
 * passing the activity along; each value is cast to String.
 */
package com.yy.only.base.activity;

import com.yy.only.base.manager.WeatherLocationManager;

final class WeatherSettingSearchAction implements rx.functions.Action1 {
    final WeatherSettingActivity activity;

    WeatherSettingSearchAction(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object t) {
        final String query = (String) t;
        WeatherLocationManager.getInstance().suggestPlaces(query, activity);
    }
}
