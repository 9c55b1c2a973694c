/*
 * Download callback for the timeline path of ThemeShareDialog. On success it shares to the
 * timeline, and on error it shows a retry toast. onFinish dismisses both the progress and the
 * share dialog. The progress dialog is not null here because downloadAndShareToTimeline creates it
 * before the download starts.
 */
package com.yy.only.base.share;

import android.widget.Toast;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.R;

final class ThemeTimelineDownloadCallback extends Listener {
    final ThemeShareDialog owner;

    ThemeTimelineDownloadCallback(ThemeShareDialog themeShareDialog) {
        owner = themeShareDialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        owner.shareToTimeline();
    }

    @Override
    public final void onError(NetroidError error) {
        Toast.makeText(owner.context, R.string.network_error_and_retry_later, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        owner.progressDialog.dismiss();
        owner.shareDialog.dismiss();
    }
}
