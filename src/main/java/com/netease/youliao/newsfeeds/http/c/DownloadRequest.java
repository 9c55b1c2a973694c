/*
 * A binary request that sends its body as octet-stream and saves the response body to the file at
 * getFilePath. download runs the call on the caller's thread and writes the file itself.
 * enqueueDownload runs the call through the queue and leaves writing and progress reporting to
 * FileDownloadListener. Subclasses supply the request bytes and the target path.
 */
package com.netease.youliao.newsfeeds.http.c;

import com.netease.youliao.newsfeeds.http.core.HttpConfig;
import com.netease.youliao.newsfeeds.http.core.HttpResponse;
import com.netease.youliao.newsfeeds.http.core.UrlFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class DownloadRequest extends BinaryRequest {

    public DownloadRequest(HttpConfig client) {
        super(client);
    }

    @Override
    protected ContentType2 getBodyType() {
        return ContentType2.OCTET_STREAM;
    }

    @Override
    protected RequestBody getRequestBody() {
        byte[] bodyBytes = getBodyBytes();
        // createFromBytes reads the array's length, so getBodyBytes must not return null.
        return RequestBody.createFromBytes(UrlFactory.parse(getBodyType().toString()), bodyBytes);
    }


    public File download() throws Exception {

        // execute has already read the whole response body into memory before any file work
        // starts.
        HttpResponse httpResponse = execute();

        InputStream in = new ByteArrayInputStream(httpResponse.body().bytes());
        BufferedInputStream bis = new BufferedInputStream(in);
        byte[] data = new byte[1024];
        int count;
        File file = new File(getFilePath());
        // An existing file is never overwritten. Note that this check runs only after the request
        // has already been sent.
        if (file.exists()) {
            throw new Exception("file has existed");
        }

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            while (true) {
                if (-1 != (count = bis.read(data))) {
                    bos.write(data, 0, count);
                } else {
                    break;
                }
            }
            // Returning inside the try still runs finally, which flushes and closes the output
            // before the file is handed back.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            bos.close();
            bis.close();
        }
    }

    public void enqueueDownload(DownloadCallback callback) {
        enqueue(new FileDownloadListener(this,callback));
    }

    @Override
    protected abstract byte[] getBodyBytes();

    public abstract String getFilePath();

}
