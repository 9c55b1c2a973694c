/*
 * Adapts a view click to a DialogInterface.OnClickListener, so a button inside a MessageDialog
 * reports clicks the way a standard dialog button does.
 */
package com.yy.only.base.utils;

import android.content.DialogInterface;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {

    final DialogInterface.OnClickListener listener;
    final MessageDialog dialog;

    DialogClickListener(MessageDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // A null listener makes the click a no-op. Otherwise it always reports BUTTON_POSITIVE,
        // whichever view was clicked.
        if (listener != null) {
            listener.onClick(dialog.dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }


}
