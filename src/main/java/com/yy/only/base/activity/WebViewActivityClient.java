/*
 * Tracks page loads in WebViewActivity's WebView and intercepts two kinds of URL. Each page start
 * records the URL, and the first finished page swaps the loading view for the WebView. URLs with
 * the custom scheme go to whichever app handles them, and URLs containing .apk are queued in the
 * system DownloadManager instead of being loaded.
 */
package com.yy.only.base.activity;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.utils.DebugLog;

final class WebViewActivityClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // openedUrl is set only by the first page start, while pageUrl is updated on every start.
        if (activity.openedUrl == null) {
            activity.openedUrl = url;
        }
        activity.pageUrl = url;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The visibility check makes the swap happen once; later page finishes leave the views
        // alone.
        if (activity.webView.getVisibility() != View.VISIBLE) {
            activity.findViewById(R.id.loading_container).setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        DebugLog.info("ssl error");
        // The default handling is kept, which cancels the load on an SSL error.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        if (!url.isEmpty() && url.startsWith("androidchineseallh5://")) {
            // hand the custom scheme to the app that registered it
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // NEW_TASK is required because the start goes through the application context, not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                BaseApplication.getInstance().startActivity(intent);
                WebViewActivity.closeAfterLaunch(activity);
                // If no app handles the scheme, the exception is caught and result stays false, so
                // the WebView loads the URL itself.
                result = true;
            } catch (ActivityNotFoundException e) {
            }
        } else if (!url.isEmpty() && url.contains(".apk") && !activity.flagged) {
            // This branch runs only when the URL contains .apk anywhere and activity.flagged is
            // false.
            DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            String fileName = "AppName.apk";
            // The name is the text between the last "apk/" before the last ".apk" and the end of
            // that ".apk"; "x/apk/a/b.apk" gives "b.apk".
            int idx = url.lastIndexOf(".apk");
            int idx2 = url.lastIndexOf("apk/", idx);
            if (idx != -1 && idx2 != -1) {
                fileName = url.substring(idx2 + 4, idx + 4);
                // Keeps only the text after the last slash or backslash; with neither, max(-1, -1)
                // + 1 = 0 keeps the whole name.
                fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
            }
            // The file goes into the Only/AppApk/ directory of public external storage, and the
            // download notification stays visible after completion.
            request.setDestinationInExternalPublicDir("Only/AppApk/", fileName);
            request.setTitle(fileName);
            dm.enqueue(request);
            // Returning true stops the WebView from loading the .apk URL itself.
            result = true;
            Toast.makeText(activity, R.string.downloading, Toast.LENGTH_SHORT).show();
        }

        return result;
    }
}
