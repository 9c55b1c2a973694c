/*
 * Handles the outcome of a netroid request for WebViewActivity. On success it calls
 * saveImageToGallery with imagePath and toasts whether that worked; on error it logs the error and
 * shows the failure toast.
 */
package com.yy.only.base.activity;

import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.R;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.DebugLog;

final class SaveImageCallback extends com.duowan.mobile.netroid.Listener {
    final WebViewActivity activity;
    final String imagePath;

    SaveImageCallback(WebViewActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onSuccess(Object t) {
        DebugLog.info("onSuccess");

        // The toast follows the boolean from saveImageToGallery, so a successful request can still
        // show the failure message.
        if (AppUtil.saveImageToGallery(imagePath, activity)) {
            Toast.makeText(activity, activity.getString(R.string.saved_to_album), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.save_to_album_failure), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError(NetroidError error) {
        DebugLog.info("onError");
        DebugLog.info(error.toString());
        Toast.makeText(activity, activity.getString(R.string.save_to_album_failure), Toast.LENGTH_LONG).show();
    }
}
