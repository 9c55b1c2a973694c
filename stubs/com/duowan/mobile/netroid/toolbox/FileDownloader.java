// Stand-in for netroid's FileDownloader: downloads to a file through the queue, a few at a time,
// resuming a partial ".tmp" file with a Range request.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.NetworkResponse;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class FileDownloader {
    private static final int WAITING = 0, RUNNING = 1, PAUSED = 2, DONE = 3;
    private final RequestQueue queue;
    private final int parallel;
    private final List<DownloadController> tasks = new ArrayList<DownloadController>();

    public FileDownloader(RequestQueue queue, int parallel) {
        this.queue = queue;
        this.parallel = parallel;
    }

    public DownloadController add(String storeFilePath, String url, Listener<Void> listener) {
        DownloadController controller = new DownloadController(storeFilePath, url, listener);
        synchronized (this) {
            tasks.add(controller);
        }
        schedule();
        return controller;
    }

    private synchronized void schedule() {
        int running = 0;
        for (DownloadController c : tasks) if (c.status == RUNNING) running++;
        for (DownloadController c : tasks) {
            if (running < parallel && c.status == WAITING) {
                c.status = RUNNING;
                c.request = new DownloadRequest(c);
                queue.add(c.request);
                running++;
            }
        }
    }

    public class DownloadController {
        private final String path;
        private final String url;
        private final Listener<Void> listener;
        volatile int status = WAITING;
        DownloadRequest request;

        DownloadController(String path, String url, Listener<Void> listener) {
            this.path = path;
            this.url = url;
            this.listener = listener;
        }

        public boolean isFinished() {
            return status == DONE;
        }

        public void pause() {
            stop(PAUSED);
        }

        public void resume() {
            synchronized (FileDownloader.this) {
                if (status == PAUSED) status = WAITING;
            }
            schedule();
        }

        /** Stops the download and deletes the partial file. */
        public void discard() {
            stop(DONE);
            synchronized (this) {
                new File(path + ".tmp").delete();
            }
        }

        private void stop(int newStatus) {
            synchronized (FileDownloader.this) {
                if (status == DONE) return;
                status = newStatus;
                if (request != null) request.cancel();
                request = null;
                if (newStatus == DONE) tasks.remove(this);
            }
            schedule();
        }

        void finished() {
            synchronized (FileDownloader.this) {
                status = DONE;
                tasks.remove(this);
            }
            schedule();
        }
    }

    class DownloadRequest extends Request<Void> {
        final DownloadController controller;

        DownloadRequest(DownloadController controller) {
            super(controller.url, controller.listener);
            this.controller = controller;
        }

        @Override
        public NetworkResponse perform() throws NetroidError {
            File file = new File(controller.path);
            File tmp = new File(controller.path + ".tmp");
            HttpURLConnection conn = null;
            try {
                long done;
                synchronized (controller) {
                    done = tmp.length();
                }
                if (done > 0) addHeader("Range", "bytes=" + done + "-");
                conn = queue.network.stack.performRequest(this);
                int code = conn.getResponseCode();
                if (code == 200) done = 0;
                else if (code != 206) throw new NetroidError("HTTP " + code + " for " + getUrl());
                long length = conn.getContentLength();
                long total = length < 0 ? -1 : done + length;
                File dir = file.getAbsoluteFile().getParentFile();
                dir.mkdirs();
                if (length > 0 && dir.getUsableSpace() < length) throw new NoSpaceLeftError("no space left for " + controller.path);
                InputStream in = conn.getInputStream();
                FileOutputStream out = new FileOutputStream(tmp, done > 0);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        synchronized (controller) {
                            if (isCanceled()) return null;
                            out.write(buffer, 0, n);
                        }
                        done += n;
                        queue.postProgress(this, total, done);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (!tmp.renameTo(file)) throw new NetroidError("cannot rename " + tmp);
                return new NetworkResponse(new byte[0], "UTF-8");
            } catch (IOException e) {
                String message = String.valueOf(e.getMessage());
                throw message.contains("ENOSPC") || message.contains("No space left") ? new NoSpaceLeftError(message) : new NetroidError(e);
            } finally {
                if (conn != null) conn.disconnect();
                if (!isCanceled()) controller.finished();
            }
        }

        @Override
        protected Void parseNetworkResponse(NetworkResponse response) {
            return null;
        }
    }
}
