/*
 * Asks WeatherLocationManager for place suggestions when the search action fires in the city
 * field, passing the trimmed text and the activity.
 */
package com.yy.only.base.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.yy.only.base.manager.WeatherLocationManager;

final class WeatherSettingEditorActionListener implements TextView.OnEditorActionListener {
    final WeatherSettingActivity activity;

    WeatherSettingEditorActionListener(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            WeatherLocationManager.getInstance().suggestPlaces(activity.cityInput.getText().toString().trim(), activity);
            return true;
        }
        // Other actions return false and keep their default handling.
        return false;
    }
}
