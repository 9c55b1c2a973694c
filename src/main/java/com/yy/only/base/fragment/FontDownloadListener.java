/*
 * Receives progress for one font in the task's font download chain. On completion it asks the task
 * to download the font at index, which already points to the next font, adding the finished font's
 * size to the bytes done. Progress becomes an overall percent, shown in the task's dialog or, when
 * there is no dialog, in the fragment. Every callback is ignored once the task is stopped or the
 * user has cancelled.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.utils.TypefaceProgressListener;

import java.util.ArrayList;

final class FontDownloadListener implements TypefaceProgressListener {
    final int totalSize;
    final int downloadedBefore;
    final ArrayList fontIds;
    final int index;
    final ThemeDownloadTask task;

    FontDownloadListener(ThemeDownloadTask task, int totalSize,
            int downloadedBefore, ArrayList fontIds, int index) {
        this.task = task;
        this.totalSize = totalSize;
        this.downloadedBefore = downloadedBefore;
        this.fontIds = fontIds;
        this.index = index;
    }

    @Override
    public final void onComplete(int typefaceId) {
        if (!task.stopped && !task.cancelledByUser) {
            // downloadedBefore plus the finished font's file size becomes the bytes already done
            // for the next font in the chain.
            task.downloadFontAt(this.totalSize, this.downloadedBefore
                    + task.fontManager.getFileSize(typefaceId), this.fontIds,
                    this.index);
        }
    }

    @Override
    public final void onProgress(int typefaceId, int fileSize) {
        if (!task.stopped && !task.cancelledByUser) {
            // Scales the font's progress by fileSize / 100 to get its bytes so far.
            int progress = (task.fontManager.getProgress(typefaceId) * fileSize) / 100;
            // The overall percent is (this font's bytes + bytes already finished) * 100 /
            // totalSize. For example, 50 bytes done plus 100 earlier over a 400 total gives 37. A
            // zero total shows 50 rather than dividing by zero.
            int percent = this.totalSize == 0 ? 50
                    : ((progress + this.downloadedBefore) * 100)
                            / this.totalSize;
            if (task.progressDialog != null) {
                task.progressDialog.updateProgress(percent);
            } else {
                task.fragment.setDownloadProgress(percent);
            }
        }
    }

    @Override
    public final void onError(int typefaceId) {
        if (!task.stopped && !task.cancelledByUser) {
            // State 10 shows the font failure toast and then finishes the task.
            task.state = 10;
            task.processState();
        }
    }
}
