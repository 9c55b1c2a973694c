/*
 * Runs when the user confirms a large font download. It resets the dialog to progress mode at 0%,
 * then schedules the downloads of the missing fonts along with their total size.
 */
package com.yy.only.base.fragment;

import java.util.ArrayList;

final class ShowProgressRunnable implements Runnable {
    final ThemeDownloadTask task;
    final int progress;
    final ArrayList fontIds;

    ShowProgressRunnable(ThemeDownloadTask task, int progress,
            ArrayList fontIds) {
        this.task = task;
        this.progress = progress;
        this.fontIds = fontIds;
    }

    public final void run() {
        if (task.progressDialog != null) {
            task.progressDialog.updateProgress(0);
        }
        task.downloadFonts(progress, fontIds);
    }
}
