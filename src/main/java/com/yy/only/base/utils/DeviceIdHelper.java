/*
 * Returns the ANDROID_ID when one is set; otherwise it makes a random UUID once, stores it in
 * preferences and reads it back on later calls.
 */
package com.yy.only.base.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.UUID;

public final class DeviceIdHelper {
    /**
     * The system's ANDROID_ID, or a random id kept in the preferences when there is none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PreferenceUtils.getString("PREFS_KEY_DEVICE_ID", "");
            // The UUID is created only when neither source has an id, so the value stays stable
            // until the preferences are cleared.
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                PreferenceUtils.putString("PREFS_KEY_DEVICE_ID", id);
            }
        }
        return id;
    }
}
