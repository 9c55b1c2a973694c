/*
 * Network callback for one theme upload started by ThemeUploadTask, driving the owning dialog's
 * screens. On success it shows the complete layout. On failure it turns the progress screen into
 * an error screen with cancel and retry buttons, and onFinish clears the owner's request
 * reference.
 */
package com.yy.only.base.share;

import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.R;
import com.yy.only.base.utils.DebugLog;

final class ThemeUploadListener extends Listener {
    final ThemeUploadTask task;

    ThemeUploadListener(ThemeUploadTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast expects a String response; any other type throws ClassCastException.
        DebugLog.info((String) response);
        task.owner.showCompleteLayout();
    }

    @Override
    public final void onError(NetroidError error) {
        DebugLog.info(error.getMessage());
        error.printStackTrace();
        // On error the percent label is hidden. Cancel closes the dialog and retry calls
        // startUpload again.
        task.owner.progressLayout.findViewById(R.id.action_container).setVisibility(View.VISIBLE);
        TextView spTitle = (TextView) task.owner.progressLayout.findViewById(R.id.sp_title);
        spTitle.setText(R.string.upload_theme_fail);
        task.owner.progressLayout.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
        task.owner.progressLayout.findViewById(R.id.action_container).setVisibility(View.VISIBLE);
        task.owner.progressLayout.findViewById(R.id.cancel)
                .setOnClickListener(new UploadCancelClickListener(this));
        task.owner.progressLayout.findViewById(R.id.retry)
                .setOnClickListener(new UploadRetryClickListener(this));
    }

    @Override
    public final void onFinish() {
        task.owner.request = null;
    }
}
