/*
 * Picks a fingerprint authenticator by API level: on M and above the Marshmallow implementation,
 * and below that the legacy one, but only if the FingerprintManager class can be loaded. That
 * class check is cached in preferences after the first lookup. isHardwareAvailable and
 * isFingerprintEnrolled each build a fresh authenticator with the application context and a null
 * handler. isFingerprintAvailable requires both checks and rules out the Redmi Note 3 on MIUI.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.activity.fingerprint.FingerprintAuthenticator;
import com.yy.only.base.activity.fingerprint.LegacyFingerprintAuthenticator;
import com.yy.only.base.activity.fingerprint.MarshmallowFingerprintAuthenticator;
import com.yy.only.base.storage.PreferenceUtils;

public final class FingerprintUtils {

    public static FingerprintAuthenticator createAuthenticator(Context context, Handler handler) {
        FingerprintAuthenticator fingerprintAuthenticator = null;
        // On M and above the class probe is skipped. Below M without the API, the result is null,
        // and both checks below treat null as unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintAuthenticator = new MarshmallowFingerprintAuthenticator(context, handler);
        } else if (hasFingerprintApi()) {
            fingerprintAuthenticator = new LegacyFingerprintAuthenticator(context, handler);
        }
        return fingerprintAuthenticator;
    }

    public static boolean isFingerprintAvailable() {
        //禁用红米Note3的指纹识别功能
        final boolean isMiuiRedmiNote30 = Build.MODEL.equals("Redmi Note 3") && RomUtils.isMiui();
        return isHardwareAvailable() && isFingerprintEnrolled() && !isMiuiRedmiNote30;
    }

    private static boolean hasFingerprintApi() {
        boolean hasFingerprintApi;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(BaseApplication.getAppContext());
        // The presence check goes through the default SharedPreferences, while the value is read
        // and written through PreferenceUtils, so the cached answer is found only if both use the
        // same store.
        if (prefs.contains("PREFERENCE_KEY_HAS_FINGER_PRINT_API")) {
            hasFingerprintApi = PreferenceUtils.getBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT_API", false);
        } else {
            try {
                // The lookup succeeds only if the runtime includes FingerprintManager. Either
                // result is stored, so later calls skip the reflective check.
                Class.forName("android.hardware.fingerprint.FingerprintManager");
                hasFingerprintApi = true;
                PreferenceUtils.putBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT_API", true);
            } catch (ClassNotFoundException e) {
                hasFingerprintApi = false;
                PreferenceUtils.putBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT_API", false);
            }
        }
        return hasFingerprintApi;
    }

    public static boolean isHardwareAvailable() {
        FingerprintAuthenticator fingerprintAuthenticator = createAuthenticator(BaseApplication.getAppContext(), null);
        return fingerprintAuthenticator != null && fingerprintAuthenticator.isHardwareDetected();
    }

    public static boolean isFingerprintEnrolled() {
        FingerprintAuthenticator fingerprintAuthenticator = createAuthenticator(BaseApplication.getAppContext(), null);
        return fingerprintAuthenticator != null && fingerprintAuthenticator.hasEnrolledFingerprints();
    }

}
