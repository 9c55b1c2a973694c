/*
 * Ends TransparentGuideAcivity when a dialog it listens to is dismissed, the same as
 * TransparentGuideDialogDismissListener does.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;

final class TransparentGuideFinishListener implements DialogInterface.OnDismissListener {
    final TransparentGuideAcivity activity;

    TransparentGuideFinishListener(TransparentGuideAcivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
