/*
 * Handles clicks on a CircleDownloadProgressView by reading and changing the view's fields
 * directly.
 */
package com.yy.only.base.view;

import android.view.View;

final class CircleProgressClickListener implements View.OnClickListener
{
    final CircleDownloadProgressView view;

    CircleProgressClickListener(CircleDownloadProgressView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        // Nothing happens unless the view has a listener set. An idle view starts its download. A
        // view already downloading flips showDoneIcon, so repeated clicks during a download turn
        // the done icon on and off in turn.
        if (this.view.listener != null)
        {
            if (!this.view.downloading)
            {
                this.view.startDownload();
                CircleProgressListener listener = this.view.listener;
            }
            else
            {
                if (this.view.showDoneIcon)
                {
                    this.view.setShowDoneIcon(false);
                    CircleProgressListener listener = this.view.listener;
                }
                else
                {
                    this.view.setShowDoneIcon(true);
                    CircleProgressListener listener = this.view.listener;
                }
            }
        }
    }
}
