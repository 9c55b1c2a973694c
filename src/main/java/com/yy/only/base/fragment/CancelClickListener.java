/*
 * Handles a click on the font download dialog's cancel button by running the runnable it was built
 * with. A null runnable makes the click do nothing.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final FontDownloadDialog dialog;
    final Runnable onCancel;

    CancelClickListener(FontDownloadDialog fontDownloadDialog,
            Runnable runnable) {
        dialog = fontDownloadDialog;
        onCancel = runnable;
    }

    public final void onClick(View view) {
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
