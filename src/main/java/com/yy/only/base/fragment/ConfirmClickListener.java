/*
 * Handles a click on the font download dialog's confirm button by running the runnable it holds.
 * In ThemeDownloadTask that runnable starts the font downloads; a null runnable means no action.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final FontDownloadDialog dialog;
    final Runnable onConfirm;

    ConfirmClickListener(FontDownloadDialog fontDownloadDialog,
            Runnable runnable) {
        dialog = fontDownloadDialog;
        onConfirm = runnable;
    }

    public final void onClick(View view) {
        if (onConfirm != null) {
            onConfirm.run();
        }
    }
}
