package com.yy.only.base.activity.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;

/**
 * Before API 23 the service is looked up by name; a ROM without it gives no manager.
 */
public final class LegacyFingerprintAuthenticator extends FingerprintAuthenticator {
    public LegacyFingerprintAuthenticator(Context context, Handler handler) {
        // The cast passes null through when the service is absent, which reads as no hardware.
        super((FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE), handler);
    }
}
