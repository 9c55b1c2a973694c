/*
 * Cancel-button handler for the position dialog opened by PositionDialogRunnable; it only
 * dismisses the dialog.
 */
package com.yy.only.base.diy;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final PositionDialogRunnable owner;

    DismissClickListener(PositionDialogRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
