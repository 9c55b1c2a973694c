package com.yy.only.base.activity.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

/**
 * Listens for a fingerprint and posts the outcome to the handler: 1000 verified, 1001 not
 * recognised, 1002 error and 1003 help, with the system code in arg1.
 */
public abstract class FingerprintAuthenticator {
    final FingerprintManager manager;
    final Handler handler;
    private CancellationSignal cancelSignal;

    FingerprintAuthenticator(FingerprintManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    public final boolean isHardwareDetected() {
        // A null manager, where the service is absent, counts as no hardware.
        return manager != null && manager.isHardwareDetected();
    }

    public final boolean hasEnrolledFingerprints() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * Without hardware or an enrolled finger nothing listens.
     */
    public final void startListening() {
        // Any earlier session is cancelled first, so repeated calls never leave two sessions
        // running.
        stopListening();
        if (isHardwareDetected() && hasEnrolledFingerprints()) {
            cancelSignal = new CancellationSignal();
            // No crypto object is bound, so success carries no key, only a matched finger.
            manager.authenticate(null, cancelSignal, 0, new FingerprintCallback(this), null);
        }
    }

    public final void stopListening() {
        if (cancelSignal != null) {
            cancelSignal.cancel();
            // Cleared so that a second stop does nothing.
            cancelSignal = null;
        }
    }

    final void send(int what, int code) {
        if (handler != null) {
            // arg1 carries the code and arg2 is unused; with no handler the result is dropped.
            handler.obtainMessage(what, code, 0).sendToTarget();
        }
    }
}
