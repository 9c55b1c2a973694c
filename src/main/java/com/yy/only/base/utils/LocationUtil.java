/*
 * Obtains a device location for one stored callback at a time. requestLocation picks the best
 * enabled provider, registers ProviderLocationListener for updates every 5 seconds and posts
 * LocationTimeoutTask 8 seconds later. Whichever fires first reports to callback, and a real fix
 * removes the pending timeout. stopLocation removes both the listener and the timeout. A missing
 * provider, missing permission or failed registration is reported through the callback as a
 * localized string. The handler, task and callback are package-visible statics shared with the
 * listener and the timeout task.
 */
package com.yy.only.base.utils;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.text.TextUtils;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;

public final class LocationUtil {
    /**
     * Created when the class loads, so it binds to the looper of the thread that first uses
     * LocationUtil; creating it on a thread with no looper throws.
     */
    static Handler handler = new Handler();
    static Runnable timeoutTask = new LocationTimeoutTask();
    /**
     * Only the most recent requester is kept; a new request replaces it, and later results from an
     * earlier request go to the new callback.
     */
    static LocationCallback callback;
    private static LocationListener locationListener = new ProviderLocationListener();

    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static Location getLastKnownLocation(Context ctx, Criteria criteria) {
        Location location = null;

        String provider;
        LocationManager lm = getLocationManager(ctx);
        // Passing true limits the choice to providers that are currently enabled; the result is
        // null when none match.
        provider = lm.getBestProvider(criteria, true);

        // When no enabled provider matches, the code falls back to the network provider if that
        // provider is enabled.
        if (TextUtils.isEmpty(provider)) {
            LocationManager lm2 = getLocationManager(ctx);

            if (!lacksLocationPermission()) {
                if (lm2.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    location = lm2.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } else {
            if (!lacksLocationPermission()) {
                location = lm.getLastKnownLocation(provider);

                // If the chosen provider has no cached fix, the other of network and GPS is tried;
                // any other provider gets no second try.
                if (location == null) {
                    if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                        location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    } else if (provider.equals(LocationManager.GPS_PROVIDER)) {
                        location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
            }
        }

        return location;
    }

    public static void requestLocation(LocationCallback callback) {
        BaseApplication app = BaseApplication.getInstance();
        String provider;
        Criteria cri = new Criteria();
        cri.setAccuracy(Criteria.ACCURACY_LOW);
        cri.setAltitudeRequired(false);
        cri.setBearingRequired(false);
        cri.setPowerRequirement(Criteria.POWER_LOW);
        cri.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        LocationManager lm = getLocationManager(app);
        provider = lm.getBestProvider(cri, true);

        DebugLog.info("LocationUtil", "best provider \uff1a" + provider);
        LocationUtil.callback = callback;

        if (LocationUtil.locationListener == null) {
            LocationUtil.locationListener = new ProviderLocationListener();
        }

        // The passive provider only relays fixes requested by others, so it is treated the same as
        // having no provider.
        if (provider == null || provider.equals(LocationManager.PASSIVE_PROVIDER)) {
            if (LocationUtil.callback != null) {
                LocationUtil.callback.onLocationError(BaseApplication.getInstance().getString(R.string.location_provider_disable));
            }
        } else {
            LocationManager lm2 = getLocationManager(app);
            if (lacksLocationPermission()) {
                if (LocationUtil.callback != null) {
                    LocationUtil.callback.onLocationError(AppUtil.getStringWithAppName(app, R.string.without_location_permission));
                }
            } else {
                try {
                    // A minimum time of 5000 ms and a minimum distance of 0 mean updates are
                    // limited only by time.
                    lm2.requestLocationUpdates(provider, 5000L, 0, LocationUtil.locationListener);
                } catch (Exception ex) {
                    if (LocationUtil.callback != null) {
                        LocationUtil.callback.onLocationError(BaseApplication.getInstance().getString(R.string.location_provider_error));
                    }
                }
            }
        }

        // The timeout is posted even when an error was reported above, so the fallback lookup
        // still runs 8 seconds later unless a fix or stopLocation removes it; each call posts
        // another run of the same task.
        LocationUtil.handler.postDelayed(LocationUtil.timeoutTask, 8000L);
    }

    public static void stopLocation() {
        BaseApplication app = BaseApplication.getInstance();

        if (LocationUtil.locationListener != null) {
            LocationManager lm = getLocationManager(app);
            if (lacksLocationPermission()) {
                return;
            }
            lm.removeUpdates(LocationUtil.locationListener);
        }

        LocationUtil.handler.removeCallbacks(LocationUtil.timeoutTask);
    }

    private static boolean lacksLocationPermission() {
        return PermissionUtils.isAnyPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
