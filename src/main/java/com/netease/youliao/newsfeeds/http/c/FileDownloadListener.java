/*
 * Bridges HttpCallback to DownloadCallback for queued downloads. A failure is passed straight
 * through. A success writes the response body to the request's file path in chunks of up to 1024
 * bytes and reports progress after each chunk. onDownloadComplete follows only when the write loop
 * ends without an exception.
 */
package com.netease.youliao.newsfeeds.http.c;

import com.netease.youliao.newsfeeds.http.core.HttpResponse;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class FileDownloadListener implements HttpCallback {

    final DownloadCallback callback;
    final DownloadRequest request;

    FileDownloadListener(DownloadRequest request,DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpRequest request, Exception e) {
        callback.onFailure(request, e);
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {
        InputStream in = new ByteArrayInputStream(response.body().bytes());
        long contentLength = response.body().contentLength();
        byte[] data = new byte[1024];
        int count;
        BufferedOutputStream bos = null;
        File file = new File(this.request.getFilePath());
        if (file.exists()) {
            // This failure passes along the request given by the caller, while progress and the
            // later failure report the DownloadRequest held by this listener.
            callback.onFailure(request, new Exception(String.format("%s has existed", this.request.getFilePath())));
            return;
        }

        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            long writeSum = 0;
            while (true) {
                if (-1 != (count = in.read(data))) {
                    writeSum += count;
                    bos.write(data, 0, count);
                    // Example: a 2500-byte body produces progress calls with writeSum 1024, 2048
                    // and 2500.
                    callback.onProgress(this.request, contentLength, writeSum);
                } else {
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(this.request, e);
            // Returning inside the catch still runs finally, and it skips onDownloadComplete.
            return;
        } finally {
            // Errors while closing are only printed. They do not trigger onFailure or prevent the
            // completion callback.
            try {
                //close output stream
                if (bos != null) {
                    bos.close();
                }

                //close input stream
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs only after the body has been written without error; a failed download gets
        // onFailure alone.
        callback.onDownloadComplete(file, this.request);
    }
}
