/*
 * Dialog button handler that only dismisses the dialog, so the fingerprint activity stays open;
 * the OK listener instead also finishes it.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;

final class FingerPrintDismissListener implements DialogInterface.OnClickListener {
    final FingerPrintActivity activity;

    FingerPrintDismissListener(FingerPrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
