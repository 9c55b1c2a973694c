/*
 * Last step of a location lookup: it turns the reverse-geocode response into an address, stores it
 * in WeatherLocationManager and passes it to the locator's listener.
 */
package com.yy.only.location;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.utils.DebugLog;

import org.json.JSONObject;

final class GeocodeCallback extends Listener {
    final LocationFixCallback fixCallback;

    GeocodeCallback(LocationFixCallback fixCallback) {
        this.fixCallback = fixCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        DebugLog.info(jsonObject.toString());
        AddressModel address = BaiduPlaceApi.parseGeocode(jsonObject);
        // Stored even when null, so a response without "result" replaces any earlier address with
        // null.
        WeatherLocationManager.getInstance().setAddress(address);
        if (fixCallback.locator.listener != null) {
            fixCallback.locator.listener.onLocationResult(address);
        }
        // Runs after notifying the listener, because stopLocating clears the listener and
        // reversing the order would drop the result. A null address leaves locating running.
        if (address != null) {
            fixCallback.locator.stopLocating();
        }
    }

    @Override
    public final void onError(NetroidError error) {
        // A failed request gives the listener null and does not stop locating.
        if (fixCallback.locator.listener != null) {
            fixCallback.locator.listener.onLocationResult(null);
        }
    }
}
