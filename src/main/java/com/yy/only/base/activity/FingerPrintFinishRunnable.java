/*
 * Delayed step after a successful fingerprint check that stops listening if verification is still
 * running, then finishes the activity.
 */
package com.yy.only.base.activity;

final class FingerPrintFinishRunnable implements Runnable {
    final FingerPrintHandler handler;

    FingerPrintFinishRunnable(FingerPrintHandler fingerPrintHandler) {
        this.handler = fingerPrintHandler;
    }

    @Override
    public final void run() {
        // Cancelling first keeps the sensor from still listening after the activity closes.
        if (this.handler.activity.verifying) {
            FingerPrintActivity.cancelListening(this.handler.activity);
        }
        this.handler.activity.finish();
    }
}
