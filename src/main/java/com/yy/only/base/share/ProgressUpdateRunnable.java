/*
 * Applies one upload progress report to the percent label on the progress screen. It runs from the
 * owner's handler, so the view is updated on that handler's thread.
 */
package com.yy.only.base.share;

import android.widget.TextView;

import com.yy.only.base.R;

final class ProgressUpdateRunnable implements Runnable {
    final UploadProgressListener listener;
    final long bytesDone;
    final long totalBytes;

    ProgressUpdateRunnable(UploadProgressListener listener, long bytesDone, long totalBytes) {
        this.listener = listener;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        TextView spProgress = (TextView) listener.task.owner.progressLayout.findViewById(R.id.progress);
        // The percent uses long math, so 512 of 2048 bytes gives 25. Taking the max with the
        // stored value keeps the label from going backwards.
        listener.task.owner.progress = (int) Math.max(listener.task.owner.progress, bytesDone * 100 / totalBytes);
        spProgress.setText(listener.task.owner.progress + "%");
    }
}
