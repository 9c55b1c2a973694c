/*
 * Response handler for the share count request: on success it calls the page's onShareSuccess
 * JavaScript function, and on error it retries through the receiver while retries remain.
 */
package com.yy.only.base.activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.utils.DebugLog;

import org.json.JSONObject;

final class ShareCountListener extends Listener {
    final ShareResultReceiver receiver;

    ShareCountListener(ShareResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject object = (JSONObject) response;
        // The page in the activity's web view is told about the share through JavaScript.
        this.receiver.activity.webView.loadUrl("javascript:onShareSuccess();");
        DebugLog.info("share success:" + object.toString());
    }

    @Override
    public final void onError(NetroidError error) {
        // Starting from 3, failures retry at 3, 2 and 1 and stop at 0, so one share makes at most
        // four requests.
        if (this.receiver.retryCount > 0) {
            ShareResultReceiver shareResultReceiver = this.receiver;
            shareResultReceiver.retryCount--;
            this.receiver.requestShareCount();
        }
        DebugLog.info("share error:" + error.toString());
    }
}
