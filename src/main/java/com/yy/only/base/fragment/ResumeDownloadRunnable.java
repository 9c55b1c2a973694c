/*
 * ThemeDownloadTask posts this to the application handler when a font download request could not
 * be created. It calls downloadFontAt with the next index, so that font is skipped and the chain
 * continues. Its progress field carries the total missing size.
 */
package com.yy.only.base.fragment;

import java.util.ArrayList;

final class ResumeDownloadRunnable implements Runnable {
    final ThemeDownloadTask task;
    final int progress;
    final int downloadedBefore;
    final ArrayList fontIds;
    final int index;

    ResumeDownloadRunnable(ThemeDownloadTask downloadTask, int progress, int downloadedBefore,
            ArrayList fontIds, int index) {
        task = downloadTask;
        this.progress = progress;
        this.downloadedBefore = downloadedBefore;
        this.fontIds = fontIds;
        this.index = index;
    }

    public final void run() {
        task.downloadFontAt(progress, downloadedBefore, fontIds, index);
    }
}
