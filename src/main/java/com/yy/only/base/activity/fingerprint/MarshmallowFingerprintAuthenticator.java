/*
 * From API 23 the manager is fetched by class; a device without the service gets null, which the
 * base class reports as no hardware.
 */
package com.yy.only.base.activity.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;

public final class MarshmallowFingerprintAuthenticator extends FingerprintAuthenticator {
    public MarshmallowFingerprintAuthenticator(Context context, Handler handler) {
        super(context.getSystemService(FingerprintManager.class), handler);
    }
}
