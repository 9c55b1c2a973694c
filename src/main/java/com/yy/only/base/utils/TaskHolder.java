/*
 * Tracks the running decode task and network download for one request.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class TaskHolder {
    AsyncTask<Void, Void, Bitmap> task;
    com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController request;
}
