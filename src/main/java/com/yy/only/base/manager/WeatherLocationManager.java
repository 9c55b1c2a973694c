/*
 * Keeps the weather address as Gson JSON under one preference key, and notifies registered
 * LocationChangeListener objects each time a new address is stored. init supplies the delegate and
 * the LocationService. Until init has run, a location request reports null at once and a place
 * search does nothing. Reads parse the stored JSON on every call instead of caching it.
 */
package com.yy.only.base.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.ArrayList;

/**
 * The weather address: found by the app module's LocationService or chosen by the user, kept in
 * the preferences. Elements that show it listen for changes.
 */
public final class WeatherLocationManager {
    private static WeatherLocationManager instance;
    private ManagerDelegate delegate;
    private LocationService service;
    private final ArrayList<LocationChangeListener> listeners = new ArrayList<LocationChangeListener>();

    public static synchronized WeatherLocationManager getInstance() {
        if (instance == null) {
            instance = new WeatherLocationManager();
        }
        return instance;
    }

    public final void init(ManagerDelegate delegate, LocationService service) {
        this.delegate = delegate;
        this.service = service;
    }

    public final AddressModel getAddress() {
        String json = PreferenceUtils.getString("PREFS_KEY_WEATHER_ADDRESS", "");
        // An empty or missing preference yields null, so callers must handle having no address
        // yet.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AddressModel.class);
    }

    public final CharSequence getAddressDesc() {
        AddressModel address = getAddress();
        // Gives an empty description both when no address is stored and when the stored one has no
        // description.
        return address == null || address.addressDesc == null ? "" : address.addressDesc;
    }

    /**
     * A null address is ignored, so a failed lookup keeps the last one.
     */
    public final void setAddress(AddressModel address) {
        if (address != null) {
            PreferenceUtils.putString("PREFS_KEY_WEATHER_ADDRESS", new Gson().toJson(address));
            // The loop runs over a copy, so a listener may remove itself while being notified
            // without breaking the iteration.
            for (LocationChangeListener listener : new ArrayList<LocationChangeListener>(listeners)) {
                listener.notifyLocationChange();
            }
        }
    }

    public final boolean isAutoAddressEnabled() {
        // Automatic addressing is on by default until the user turns it off.
        return PreferenceUtils.getBoolean("PREFS_KEY_AUTO_ADDRESS", true);
    }

    public final void setAutoAddressEnabled(boolean enabled) {
        PreferenceUtils.putBoolean("PREFS_KEY_AUTO_ADDRESS", enabled);
    }

    /**
     * Starts locating; the result goes to callback.
     */
    public final void addLocationListener(LocationCallback callback) {
        if (service != null) {
            // Locating and place search both deliver their results through the callback given to
            // the service.
            service.setCallback(callback);
            service.startLocating();
        } else {
            // Without a service the callback is answered synchronously with null, as a failed
            // lookup.
            callback.onLocationResult(null);
        }
    }

    public final void addLocationListener(LocationChangeListener listener) {
        // Registering the same listener twice has no effect, so it is notified only once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeLocationListener(LocationChangeListener listener) {
        listeners.remove(listener);
    }

    public final void stopRequestLocation() {
        if (service != null) {
            service.stopLocating();
        }
    }

    public final void suggestPlaces(String query, LocationCallback callback) {
        // With no service this returns without ever calling the callback.
        if (service != null) {
            service.setCallback(callback);
            service.searchPlace(query);
        }
    }
}
