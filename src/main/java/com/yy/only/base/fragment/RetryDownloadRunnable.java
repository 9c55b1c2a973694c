/*
 * Starts the font download chain at the first font with zero bytes done. downloadFonts posts it to
 * the application handler, so the chain begins on that handler's thread.
 */
package com.yy.only.base.fragment;

import java.util.ArrayList;

final class RetryDownloadRunnable implements Runnable {
    final ThemeDownloadTask task;
    final int progress;
    final ArrayList fontIds;

    RetryDownloadRunnable(ThemeDownloadTask task, int progress,
            ArrayList fontIds) {
        this.task = task;
        this.progress = progress;
        this.fontIds = fontIds;
    }

    public final void run() {
        task.downloadFontAt(this.progress, 0, this.fontIds, 0);
    }
}
