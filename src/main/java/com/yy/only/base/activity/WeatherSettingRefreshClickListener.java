/*
 * On a click, opens the temperature unit dialog through the activity.
 */
package com.yy.only.base.activity;

import android.view.View;

final class WeatherSettingRefreshClickListener implements View.OnClickListener {
    final WeatherSettingActivity activity;

    WeatherSettingRefreshClickListener(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showTemperatureUnitDialog();
    }
}
