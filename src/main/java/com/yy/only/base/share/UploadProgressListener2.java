package com.yy.only.base.share;

/**
 * Netroid progress callback; may arrive off the UI thread, so work is posted to the dialog's
 * handler.
 */
final class UploadProgressListener2 implements com.duowan.mobile.netroid.progress.ProgressListener {
    final UploadThemeTask owner;

    UploadProgressListener2(UploadThemeTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(long transferredBytes, long totalSize) {
        owner.owner.handler.post(new ProgressUpdateRunnable2(this, transferredBytes, totalSize));
    }
}
