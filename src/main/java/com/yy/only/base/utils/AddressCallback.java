/*
 * Bridges a location result to a weather request: a non-null address goes to
 * WeatherUtil.requestWeather with the stored callback, a null one reports onError(0) when a
 * callback exists, and location updates are stopped in both cases.
 */
package com.yy.only.base.utils;

import com.yy.only.base.manager.EmptyLocationCallback;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.model.AddressModel;

final class AddressCallback extends EmptyLocationCallback {
    final WeatherCallback callback;
 
    AddressCallback(WeatherCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onLocationResult(AddressModel model) {
        if (model != null) {
            WeatherUtil.requestWeather(model, callback);
        } else if (callback != null) {
            callback.onError(0);
        }
        WeatherLocationManager.getInstance().stopRequestLocation();
    }

}
