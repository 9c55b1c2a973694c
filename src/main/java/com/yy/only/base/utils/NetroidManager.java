package com.yy.only.base.utils;

import android.content.Context;

import java.io.File;

public final class NetroidManager {
    private static com.duowan.mobile.netroid.toolbox.d largeImageQueue;
    private static com.duowan.mobile.netroid.toolbox.g networkImageLoader;
    private static com.duowan.mobile.netroid.x requestQueue;
    private static com.duowan.mobile.netroid.toolbox.d smallImageQueue;

    /**
     * Idempotent: only the first call builds the queue, image loader and both image queues; later
     * calls do nothing, even with another Context.
     */
    public static synchronized void init(Context context) {
        if (requestQueue == null) {
            String str = StoragePaths.getCacheDir();
            File file = new File(str);
            // The disk cache lives in the shared cache directory, so it follows external storage
            // or the internal app dir depending on mount state at init time.
            NetroidManager.requestQueue = NetroidManager.createRequestQueue(new com.duowan.mobile.netroid.a.b(file, (byte) 0));
            NetroidManager.networkImageLoader = new UriImageLoader(requestQueue, new com.duowan.mobile.netroid.a.a_2(), context.getResources(), context.getAssets());
            // Two image queues share one request queue; the second argument differs (2 for small,
            // 4 for large).
            NetroidManager.smallImageQueue = new com.duowan.mobile.netroid.toolbox.d(requestQueue, 2);
            NetroidManager.largeImageQueue = new com.duowan.mobile.netroid.toolbox.d(requestQueue, 4);
        }
    }

    private static com.duowan.mobile.netroid.x createRequestQueue(com.duowan.mobile.netroid.a.b diskCache) {
        // Fallback user agent, kept when AppUtil.getUserAgent throws.
        String str = "appres";

        try {
            str = AppUtil.getUserAgent(false);
        } catch (Exception localException) {
        }

        com.duowan.mobile.netroid.c.e store = new com.duowan.mobile.netroid.c.e(str);
        com.duowan.mobile.netroid.toolbox.a_2 stack = new com.duowan.mobile.netroid.toolbox.a_2(store, "UTF-8");
        com.duowan.mobile.netroid.x queue = new com.duowan.mobile.netroid.x(stack, diskCache);
        // Started here so callers always receive a running queue.
        queue.a();
        return queue;
    }

    /**
     * Throws IllegalStateException until init has run.
     */
    public static com.duowan.mobile.netroid.x getRequestQueue() {
        if (NetroidManager.requestQueue != null) {
            return NetroidManager.requestQueue;
        }

        throw new IllegalStateException("Not initialized");
    }

    /**
     * Needs init first; smallImageQueue is null before that, so this throws NullPointerException.
     */
    public static com.duowan.mobile.netroid.toolbox.e loadSmallImage(String url, String cacheKey, com.duowan.mobile.netroid.p<Void> listener) {
        return NetroidManager.smallImageQueue.a(url, cacheKey, listener);
    }

    public static com.duowan.mobile.netroid.toolbox.e loadLargeImage(String url, String cacheKey, com.duowan.mobile.netroid.p<Void> listener) {
        return NetroidManager.largeImageQueue.a(url, cacheKey, listener);
    }
}
