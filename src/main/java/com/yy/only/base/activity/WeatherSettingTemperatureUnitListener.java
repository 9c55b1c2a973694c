/*
 * Saves the temperature unit picked in a radio group and then closes the dialog.
 */
package com.yy.only.base.activity;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;

final class WeatherSettingTemperatureUnitListener implements RadioGroup.OnCheckedChangeListener {
    final WeatherSettingActivity activity;
    final Dialog dialog;

    WeatherSettingTemperatureUnitListener(WeatherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Celsius stores false and Fahrenheit stores true under PREFS_KEY_TEMPERATURE_UNIT_IS_F,
        // and unitDialog shows °C or °F to match. Any other id leaves both unchanged.
        if (checkedId == R.id.radio_c_degree) {
            PreferenceUtils.putBoolean("PREFS_KEY_TEMPERATURE_UNIT_IS_F", false);
            activity.unitDialog.setValueText("\u00B0C");
        } else if (checkedId == R.id.radio_f_degree) {
            PreferenceUtils.putBoolean("PREFS_KEY_TEMPERATURE_UNIT_IS_F", true);
            activity.unitDialog.setValueText("\u00B0F");
        }
        // The dialog closes whichever id was checked.
        dialog.dismiss();
    }
}
