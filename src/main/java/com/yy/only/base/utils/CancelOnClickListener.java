/*
 * Click listener that cancels its dialog rather than dismissing it, so any cancel listener on the
 * dialog also runs; MainAppHelper uses it for the upgrade dialog's close button.
 */
package com.yy.only.base.utils;

import android.app.Dialog;
import android.view.View;

final class CancelOnClickListener implements View.OnClickListener {
    final Dialog dialog;

    CancelOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
