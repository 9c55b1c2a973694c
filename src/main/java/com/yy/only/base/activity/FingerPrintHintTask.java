/*
 * Runnable that puts the fingerprint screen into its prompt state: it shows the verify-and-unlock
 * hint through showResult and sets the fingerprint view's background to the verify dialog
 * drawable.
 */
package com.yy.only.base.activity;

import com.yy.only.base.R;

final class FingerPrintHintTask implements Runnable {
    final FingerPrintHandler wrapper;

    FingerPrintHintTask(FingerPrintHandler handler) {
        wrapper = handler;
    }

    @Override
    public final void run() {
        FingerPrintActivity.showResult(wrapper.activity, R.string.verify_the_fingerprint_and_unlock);
        wrapper.activity.fingerprintView.setBackground(wrapper.activity.getDrawable(R.drawable.fingerprint_verfiy_dialog));
    }
}
