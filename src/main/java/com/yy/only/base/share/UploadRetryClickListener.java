/*
 * Retry button of the failed-upload screen set up by ThemeUploadListener.onError; each tap calls
 * the owner's startUpload again.
 */
package com.yy.only.base.share;

import android.view.View;

final class UploadRetryClickListener implements View.OnClickListener {
    final ThemeUploadListener listener;

    UploadRetryClickListener(ThemeUploadListener listener) {

        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.task.owner.startUpload();
    }
}
