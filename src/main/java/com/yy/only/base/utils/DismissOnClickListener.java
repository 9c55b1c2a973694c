/*
 * Wraps a click listener so the dialog is dismissed right after it runs. The wrapped listener must
 * be non-null, and if it throws, the dialog stays open.
 */
package com.yy.only.base.utils;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final Dialog dialog;

    DismissOnClickListener(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        listener.onClick(v);
        dialog.dismiss();
    }
}
