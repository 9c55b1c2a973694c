package com.yy.only.base.activity;

import android.content.DialogInterface;

final class FingerPrintOkListener implements DialogInterface.OnClickListener {
    final FingerPrintActivity activity;

    FingerPrintOkListener(FingerPrintActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog first, runs the pending action only when one is flagged, then always
     * finishes the activity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.pendingAction) {
            FingerPrintActivity.onFingerprintVerified(activity);
        }
        activity.finish();
    }
}
