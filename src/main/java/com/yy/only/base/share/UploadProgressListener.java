/*
 * Posts each upload progress report as a ProgressUpdateRunnable to the owner's handler, so views
 * are updated on that handler's thread.
 */
package com.yy.only.base.share;

final class UploadProgressListener implements com.duowan.mobile.netroid.progress.ProgressListener {
    final ThemeUploadTask task;

    UploadProgressListener(ThemeUploadTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(long transferedBytes, long totalSize) {
        task.owner.handler.post(new ProgressUpdateRunnable(this, transferedBytes, totalSize));
    }
}
