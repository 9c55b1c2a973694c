/*
 * Listens to the theme package file download. Success moves the task to state 3. Failure calls the
 * parent NoSpaceErrorListener's handler, reports an error event with device model, OS release and
 * message, then moves the task to state 4. Progress updates the fragment with a percent that
 * leaves room for the fonts still to be fetched. State changes and progress updates are skipped
 * once the task is stopped, though the error event is still reported.
 */
package com.yy.only.base.fragment;

import android.content.Context;
import android.os.Build;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.wallpaper.NoSpaceErrorListener;

import java.util.HashMap;

final class ThemeDownloadListener extends NoSpaceErrorListener {
    final ThemeDownloadTask task;

    ThemeDownloadListener(ThemeDownloadTask downloadTask, Context context) {
        super(context);
        task = downloadTask;
    }

    public final void onSuccess(Object obj) {
        if (!task.stopped) {
            task.state = 3;
            task.processState();
        }
    }

    public final void onError(NetroidError netroidError) {
        DebugLog.error(netroidError.getMessage());
        super.onError(netroidError);
        HashMap eventParams = new HashMap();
        // Any exception while building the parameters is printed, and the event is still reported
        // with whatever entries were added.
        try {
            eventParams.put("device_model", Build.MODEL);
            eventParams.put("system_version", Build.VERSION.RELEASE);
            eventParams.put("network_error", netroidError.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent("download_theme_error", eventParams);
        if (!task.stopped) {
            task.state = 4;
            task.processState();
        }
    }

    public final void onProgressChange(long fileSize, long downloadedSize) {
        if (!task.stopped) {
            // Percent is downloadedSize times 100 over fileSize plus the font estimate; for example
            // fileSize=900, downloadedSize=450, fontSize=100 gives 45.
            int percent = (int) (((((float) downloadedSize) * 100.0f)) / ((float) (((long) task.fontSize) + fileSize)));
            task.fragment.setDownloadProgress(percent);
        }
    }
    
}
