package com.yy.only.base.activity;

import android.content.DialogInterface;

import com.yy.only.base.utils.LockScreenHelper;

final class FingerPrintOkListener implements DialogInterface.OnClickListener {
    final FingerPrintActivity activity;

    FingerPrintOkListener(FingerPrintActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog first, starts the lock only when one is flagged, then always finishes
     * the activity. Nothing was verified, so fingerprint unlock is not turned on.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.pendingAction) {
            LockScreenHelper.startLockService(activity);
        }
        activity.finish();
    }
}
