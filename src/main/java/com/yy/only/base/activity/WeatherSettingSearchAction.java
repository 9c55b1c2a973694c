package com.yy.only.base.activity;

import com.yy.only.base.manager.LocationManager2;

/**
 * Receives each emitted query string and asks the location manager for matching places.
 */
final class WeatherSettingSearchAction implements rx.functions.Action1 {
    final WeatherSettingActivity activity;

    WeatherSettingSearchAction(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object t) {
        final String query = (String) t;
        LocationManager2.getInstance().suggestPlaces(query, activity);
    }
}
