/*
 * Receives either a location fix or an error message from LocationUtil's request, its timeout task
 * or its listener.
 */
package com.yy.only.base.utils;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);

    void onLocationError(String error);
}
