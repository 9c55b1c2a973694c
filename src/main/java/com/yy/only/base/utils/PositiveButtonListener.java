package com.yy.only.base.utils;

import android.content.DialogInterface;
import android.view.View;

final class PositiveButtonListener implements View.OnClickListener {
    final MessageDialog dialog;
    final DialogInterface.OnClickListener listener;

    PositiveButtonListener(MessageDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (this.listener != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE. With no listener the tap does nothing, and
            // the dialog is not dismissed here.
            this.listener.onClick(this.dialog.dialog, -1);
        }
    }

}
