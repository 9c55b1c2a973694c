/*
 * Finishes TransparentGuideAcivity when its dialog is dismissed. When this is set as the dialog's
 * dismiss listener, closing the dialog by any route also ends the activity.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;

final class TransparentGuideDialogDismissListener implements DialogInterface.OnDismissListener {
    final TransparentGuideAcivity activity;

    TransparentGuideDialogDismissListener(TransparentGuideAcivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
