/*
 * Dialog button handler that dismisses the dialog and then finishes the owning AutoFixActivity,
 * whichever button index was pressed.
 */
package com.yy.only.base.accessibility;

import android.content.DialogInterface;

final class DismissDialogFinishListener implements DialogInterface.OnClickListener {
    final AutoFixActivity activity;

    DismissDialogFinishListener(AutoFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
