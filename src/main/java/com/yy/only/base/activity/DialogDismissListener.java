/*
 * Dialog button handler that closes the dialog and then leaves the DIY activity without saving the
 * current edits.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final DiyActivity activity;

    DialogDismissListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.exitWithoutSave();
    }
}
