/*
 * Turns one byte-count pair into the percent label on the progress panel, reaching the dialog via
 * listener → task → dialog.
 */
package com.yy.only.base.share;

import android.widget.TextView;

import com.yy.only.base.R;

final class DiyUploadProgressRunnable implements Runnable {
    final DiyUploadProgressListener owner;
    final long bytesDone;
    final long bytesTotal;

    DiyUploadProgressRunnable(DiyUploadProgressListener owner, long bytesDone, long bytesTotal) {
        this.owner = owner;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
    }

    @Override
    public final void run() {
        TextView percentView = (TextView)
                owner.owner.owner.progressLayout.findViewById(R.id.progress);
        // Integer percent that only goes up: 512 of 2048 bytes gives 25, but if progress is
        // already 40 it stays 40, so late reports never move the label back.
        owner.owner.owner.progress = (int) Math.max(
                owner.owner.owner.progress,
                bytesDone * 100L / bytesTotal
        );
        percentView.setText(owner.owner.owner.progress + "%");
    }
}
