/*
 * Listener registered by LocationUtil.requestLocation. Each fix goes to the stored callback and
 * removes the pending timeout task, so the last-known fallback does not report as well. A disabled
 * provider is reported as an error. Updates keep arriving until LocationUtil.stopLocation removes
 * the listener.
 */
package com.yy.only.base.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;

final class ProviderLocationListener implements LocationListener {

    @Override
    public final void onLocationChanged(Location location) {
        DebugLog.info("LocationUtil", "location info \uff1a" + location.toString());

        if (LocationUtil.callback != null) {
            LocationUtil.callback.onLocation(location);
        }

        LocationUtil.handler.removeCallbacks(LocationUtil.timeoutTask);
    }

    @Override
    public final void onProviderDisabled(String provider) {
        DebugLog.info("LocationUtil", provider + "provider is disable");
        if (LocationUtil.callback != null) {
            LocationUtil.callback.onLocationError(BaseApplication.getInstance().getString(R.string.location_provider_disable));
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
