/*
 * Location callback that stores the resolved address in WeatherLocationManager and then stops
 * location requests, so the first result ends the updates.
 */
package com.yy.only.base.activity;

import com.yy.only.base.manager.EmptyLocationCallback;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.model.AddressModel;

final class MyAddressListener extends EmptyLocationCallback {
    final MyActivity activity;

    MyAddressListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(AddressModel city) {
        WeatherLocationManager.getInstance().setAddress(city);
        WeatherLocationManager.getInstance().stopRequestLocation();
    }
}
