/*
 * Runnable that finishes the fingerprint activity, reaching it through the handler's activity
 * field.
 */
package com.yy.only.base.activity;

final class FingerPrintFinishTask implements Runnable {
    final FingerPrintHandler wrapper;

    FingerPrintFinishTask(FingerPrintHandler handler) {
        wrapper = handler;
    }

    @Override
    public final void run() {
        wrapper.activity.finish();
    }
}
