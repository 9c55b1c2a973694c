/*
 * Turns each system authentication callback into one handler message through
 * FingerprintAuthenticator.send. Error and help pass their system code on, success and failure
 * send 0, and the result object and strings are dropped.
 */
package com.yy.only.base.activity.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    final FingerprintAuthenticator authenticator;

    FingerprintCallback(FingerprintAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        authenticator.send(1000, 0);
    }

    @Override
    public final void onAuthenticationFailed() {
        authenticator.send(1001, 0);
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        authenticator.send(1002, errorCode);
    }

    @Override
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        authenticator.send(1003, helpCode);
    }
}
