/*
 * Shows the outcome of a location lookup in addressText when run.
 */
package com.yy.only.base.activity;

import com.yy.only.base.R;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.model.AddressModel;

final class WeatherSettingLocationTask implements Runnable {
    final WeatherSettingActivity activity;
    final AddressModel address;

    WeatherSettingLocationTask(WeatherSettingActivity activity, AddressModel address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void run() {
        // A found address is shown only while automatic addressing is on, and null shows the
        // failure text. A found address with automatic addressing off leaves the text unchanged.
        if (address != null && WeatherLocationManager.getInstance().isAutoAddressEnabled()) {
            activity.addressText.setText(address.addressDesc);
        } else if (address == null) {
            activity.addressText.setText(R.string.location_failure);
        }
    }
}
