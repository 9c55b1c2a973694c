/*
 * Cancel button of the failed-upload screen set up by ThemeUploadListener.onError; a tap closes
 * the owning dialog.
 */
package com.yy.only.base.share;

import android.view.View;

final class UploadCancelClickListener implements View.OnClickListener {
    final ThemeUploadListener listener;

    UploadCancelClickListener(ThemeUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.task.owner.dismissDialog();
    }
}
