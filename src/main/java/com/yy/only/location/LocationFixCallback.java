/*
 * Receives raw position fixes for AddressLocator. Each non-null fix starts a reverse-geocode
 * request, and every failure reaches the listener as a null result.
 */
package com.yy.only.location;

import android.location.Location;
import android.widget.Toast;

import com.yy.only.base.utils.LocationCallback;

final class LocationFixCallback implements LocationCallback {
    final AddressLocator locator;

    LocationFixCallback(AddressLocator locator) {
        this.locator = locator;
    }

    @Override
    public final void onLocation(Location location) {
        if (location != null) {
            // GeocodeCallback is given this object so it can reach the locator's listener and stop
            // locating.
            BaiduPlaceApi.reverseGeocode(location.getLatitude(), location.getLongitude(), new GeocodeCallback(this));
        } else if (locator.listener != null) {
            locator.listener.onLocationResult(null);
        }
    }

    @Override
    public final void onLocationError(String error) {
        // Shows the error text to the user before the listener hears of the failure.
        Toast.makeText(locator.context, error, Toast.LENGTH_SHORT).show();
        if (locator.listener != null) {
            locator.listener.onLocationResult(null);
        }
    }
}
