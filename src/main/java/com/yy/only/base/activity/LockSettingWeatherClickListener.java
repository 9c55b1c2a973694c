/*
 * Click handler that opens WeatherSettingActivity through LockSettingActivity.openPage, with
 * nothing else.
 */
package com.yy.only.base.activity;

import android.view.View;

final class LockSettingWeatherClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingWeatherClickListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LockSettingActivity.openPage(activity, WeatherSettingActivity.class);
    }
}
