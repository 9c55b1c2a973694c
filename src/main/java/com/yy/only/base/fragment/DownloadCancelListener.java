/*
 * Reacts to the font dialog being cancelled. It marks the task as cancelled so pending font
 * callbacks are ignored, cancels any active font request, and moves the task to its finishing
 * state 11.
 */
package com.yy.only.base.fragment;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final ThemeDownloadTask task;

    DownloadCancelListener(ThemeDownloadTask downloadTask) {
        task = downloadTask;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        task.cancelledByUser = true;
        if (task.fontRequest != null) {
            task.fontManager.cancelDownload(task.typefaceId);
            task.fontRequest = null;
        }
        task.state = 11;
        task.processState();
    }
}
