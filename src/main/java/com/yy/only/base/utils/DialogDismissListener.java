package com.yy.only.base.utils;

import android.content.DialogInterface;

/**
 * Dismiss listener that calls dismiss again on the dialog that has just closed;
 * MainAppHelper.shareTheme attaches it to the share dialog.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
