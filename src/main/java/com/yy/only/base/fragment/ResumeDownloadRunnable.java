package com.yy.only.base.fragment;

import java.util.ArrayList;

/**
 * Continues the font chain at index when a request could not be created.
 */
final class ResumeDownloadRunnable implements Runnable {
    final ThemeDownloadTask task;
    final int progress;
    final int downloadedBefore;
    final ArrayList fontIds;
    final int index;

    ResumeDownloadRunnable(ThemeDownloadTask downloadTask, int i, int i2,
            ArrayList arrayList, int i3) {
        task = downloadTask;
        progress = i;
        downloadedBefore = i2;
        fontIds = arrayList;
        index = i3;
    }

    public final void run() {
        task.downloadFontAt(progress, downloadedBefore, fontIds, index);
    }
}
