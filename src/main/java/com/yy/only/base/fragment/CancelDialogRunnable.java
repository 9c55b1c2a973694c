/*
 * When run, cancels the task's font progress dialog, which fires that dialog's cancel listener.
 * Does nothing when the task has no dialog.
 */
package com.yy.only.base.fragment;

final class CancelDialogRunnable implements Runnable {
    final ThemeDownloadTask task;

    CancelDialogRunnable(ThemeDownloadTask downloadTask) {
        task = downloadTask;
    }

    public final void run() {
        if (task.progressDialog != null) {
            task.progressDialog.dialog.cancel();
        }
    }
}
