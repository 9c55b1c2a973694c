/*
 * Runs 8 seconds after LocationUtil.requestLocation unless a fix has removed it. It falls back to
 * the last known location for the same low-accuracy, low-power criteria and passes it to the
 * stored callback. If no location is found, nothing is reported, so the callback gets neither a
 * location nor an error.
 */
package com.yy.only.base.utils;

import android.location.Criteria;
import android.location.Location;
import android.util.Log;

import com.yy.only.base.BaseApplication;

final class LocationTimeoutTask implements Runnable {
    @Override
    public final void run() {
        Log.i("LocationUtil", "post delay");
        BaseApplication app = BaseApplication.getInstance();
        Criteria cri = new Criteria();
        cri.setAccuracy(Criteria.ACCURACY_LOW);
        cri.setAltitudeRequired(false);
        cri.setBearingRequired(false);
        cri.setPowerRequirement(Criteria.POWER_LOW);
        cri.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        Location location = LocationUtil.getLastKnownLocation(app, cri);

        if (location != null && LocationUtil.callback != null) {
            LocationUtil.callback.onLocation(location);
        }
    }

}
