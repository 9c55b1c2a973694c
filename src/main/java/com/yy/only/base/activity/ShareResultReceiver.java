/*
 * Listens for share result broadcasts and, on a successful share, reports it to the server by
 * sending a share count request. The request goes through the shared Netroid queue, and
 * ShareCountListener handles its reply and resends it through requestShareCount on failure.
 */
package com.yy.only.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.Md5Utils;
import com.yy.only.base.utils.NetroidManager;

import java.util.Locale;

import org.json.JSONObject;

final class ShareResultReceiver extends BroadcastReceiver {
    final ActivityWebViewActivity activity;
    /**
     * Remaining retries; ShareCountListener decrements it and onReceive resets it.
     */
    int retryCount = 3;
    /**
     * One listener instance is reused for the first request and for every retry.
     */
    private Listener<JSONObject> shareListener = new ShareCountListener(this);

    ShareResultReceiver(ActivityWebViewActivity activity) {
        this.activity = activity;
    }

    final void requestShareCount() {
        // The md5 hash of the activity's session id is sent as the mid parameter.
        final String mid = Md5Utils.md5(this.activity.sessionId);
        final Listener<JSONObject> listener = this.shareListener;
        final String url = String.format(Locale.US, "%s?mid=%s", new Object[]{"http://api.service.example/user/incrShareCount.do", mid});
        DebugLog.info("request:" + url);
        com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, listener);
        // Forced update so the request goes to the server on every share.
        request.setForceUpdate(true);
        request.addHeader("User-Agent", AppUtil.getUserAgent(true));
        NetroidManager.getRequestQueue().add(request);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the share result action with result code 0 counts; a missing extra defaults to 2
        // and is ignored.
        if (intent != null && "com.yy.only.ACTION_SHARE_RESULT".equals(intent.getAction()) && intent.getIntExtra("KEY_SHARE_RESULT_CODE", 2) == 0) {
            // Each new successful share gets a fresh three retries before its first request.
            this.retryCount = 3;
            requestShareCount();
        }
    }
}
