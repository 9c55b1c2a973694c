/*
 * Receives the result of the upload started by UploadThemeTask and switches DiyShareDialog's
 * panels. On success it shows the completion panel; on error it turns the progress panel into a
 * failure state with cancel and retry buttons. onFinish sets the dialog's request field to null
 * once the request ends.
 */
package com.yy.only.base.share;

import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.R;
import com.yy.only.base.utils.DebugLog;

final class UploadListener extends Listener {
    final UploadThemeTask owner;

    UploadListener(UploadThemeTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object response) {
        DebugLog.info((String) response);
        DiyShareDialog dialog = owner.owner;
        dialog.mainLayout.setVisibility(View.GONE);
        dialog.uploadLayout.setVisibility(View.GONE);
        dialog.progressLayout.setVisibility(View.GONE);
        dialog.completeLayout.setVisibility(View.VISIBLE);
        // This is the title view that DiyShareShowListener resets to the share heading on the next
        // show.
        dialog.titleView.setText(R.string.diy_upload_theme_complete_title_to_friend);
    }

    @Override
    public final void onError(NetroidError error) {
        DebugLog.info(error.getMessage());
        owner.owner.progressLayout.findViewById(R.id.action_container).setVisibility(View.VISIBLE);
        ((TextView) owner.owner.progressLayout.findViewById(R.id.sp_title)).setText(R.string.upload_theme_fail);
        // The percent is hidden rather than removed, so the failure message keeps the panel's
        // layout.
        owner.owner.progressLayout.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
        owner.owner.progressLayout.findViewById(R.id.action_container).setVisibility(View.VISIBLE);
        // Both buttons get fresh listeners on each failure, replacing any from an earlier one.
        owner.owner.progressLayout.findViewById(R.id.cancel).setOnClickListener(new CancelUploadClickListener(this));
        owner.owner.progressLayout.findViewById(R.id.retry).setOnClickListener(new RetryUploadClickListener(this));
    }

    @Override
    public final void onFinish() {
        owner.owner.request = null;
    }
}
