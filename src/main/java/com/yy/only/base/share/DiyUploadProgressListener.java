/*
 * Receives byte counts from the upload request and posts each pair to the dialog's handler, so the
 * percent label changes on the handler's thread.
 */
package com.yy.only.base.share;

final class DiyUploadProgressListener implements com.duowan.mobile.netroid.progress.ProgressListener {
    final UploadThemeTask owner;

    DiyUploadProgressListener(UploadThemeTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(long transferredBytes, long totalSize) {
        owner.owner.handler.post(new DiyUploadProgressRunnable(this, transferredBytes, totalSize));
    }
}
