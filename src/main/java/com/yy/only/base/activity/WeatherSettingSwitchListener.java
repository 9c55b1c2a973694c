package com.yy.only.base.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.manager.WeatherLocationManager;

final class WeatherSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final WeatherSettingActivity activity;

    WeatherSettingSwitchListener(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning it on always enables the automatic address and starts positioning.
        if (isChecked) {
            WeatherLocationManager.getInstance().setAutoAddressEnabled(true);
            activity.startAutoPositioning();
        } else {
            // Without a stored address the switch is forced back on, so automatic positioning
            // stays enabled.
            if (activity.currentAddress == null) {
                Toast.makeText(activity, R.string.enter_address, Toast.LENGTH_SHORT).show();

                // without a manual address the automatic positioning stays on
                buttonView.setChecked(true);
            } else {
                // Automatic mode is turned off only when a manual address exists, which is then
                // applied and shown.
                WeatherLocationManager.getInstance().setAutoAddressEnabled(false);
                activity.applySelectedAddress();
            }
        }
    }
}
