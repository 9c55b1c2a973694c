// Stand-in for netroid's RequestQueue: runs requests on worker threads, delivers on the main looper.
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    public final BasicNetwork network;
    private final DiskCache cache;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService workers;

    public RequestQueue(BasicNetwork network, DiskCache cache) {
        this.network = network;
        this.cache = cache;
    }

    public void start() {
        workers = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "netroid");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * workers stays null until start() runs, so in this stub add() before start() throws
     * NullPointerException; netroid's queue keeps the request until it is started.
     */
    public <T> Request<T> add(final Request<T> request) {
        handler.post(new Runnable() {
            public void run() {
                if (request.listener != null && !request.isCanceled()) request.listener.onPreExecute();
            }
        });
        workers.execute(new Runnable() {
            public void run() {
                dispatch(request);
            }
        });
        return request;
    }

    /**
     * This stub reports any failure at once; netroid retries a failed request according to its
     * retry policy.
     */
    private <T> void dispatch(final Request<T> request) {
        T result = null;
        NetroidError error = null;
        try {
            NetworkResponse response = request.perform();
            if (request.isCanceled()) return;
            if (response == null) response = fetch(request);
            result = request.parseNetworkResponse(response);
        } catch (NetroidError e) {
            error = e;
        } catch (Exception e) {
            error = new NetroidError(e);
        }
        final T r = result;
        final NetroidError e = error;
        handler.post(new Runnable() {
            public void run() {
                Listener<T> l = request.listener;
                if (l == null || request.isCanceled()) return;
                if (e == null) l.onSuccess(r);
                else l.onError(e);
                l.onFinish();
            }
        });
    }

    private NetworkResponse fetch(Request<?> request) throws NetroidError {
        if (cache == null || request.cacheExpireMillis <= 0) return network.performRequest(request);
        byte[] cached = request.forceUpdate ? null : cache.get(request.getUrl());
        if (cached != null) return new NetworkResponse(cached, network.charset);
        NetworkResponse response = network.performRequest(request);
        cache.put(request.getUrl(), response.data, System.currentTimeMillis() + request.cacheExpireMillis);
        return response;
    }

    public void postProgress(final Request<?> request, final long fileSize, final long downloadedSize) {
        handler.post(new Runnable() {
            public void run() {
                if (request.listener != null && !request.isCanceled()) request.listener.onProgressChange(fileSize, downloadedSize);
            }
        });
    }
}
