/*
 * Network callback for the feedback upload that only writes the server reply or error message to
 * the debug log; nothing is shown to the user here.
 */
package com.yy.only.base.activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.utils.DebugLog;

final class FeedbackResponseListener extends Listener {
    final FeedbackSubmitListener listener;

    FeedbackResponseListener(FeedbackSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object response) {
        String message = (String) response;
        // A null reply is ignored rather than logged.
        if (message != null) {
            DebugLog.info(message);
        }
    }

    @Override
    public final void onError(NetroidError error) {
        // A null error is skipped so getMessage is not called on null.
        if (error != null) {
            DebugLog.error(error.getMessage());
        }
    }
}
