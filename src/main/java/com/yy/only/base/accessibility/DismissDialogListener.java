/*
 * Dialog button handler that dismisses the dialog and leaves the AutoFixActivity open, unlike
 * DismissDialogFinishListener.
 */
package com.yy.only.base.accessibility;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final AutoFixActivity activity;

    DismissDialogListener(AutoFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
