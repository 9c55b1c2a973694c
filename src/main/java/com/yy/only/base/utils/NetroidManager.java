/*
 * Holds process-wide Netroid objects built once by init. These are a request queue with a disk
 * cache in the StoragePaths cache directory, a resource-aware image loader, and two
 * FileDownloaders that share the queue. ImageLoader uses loadLargeImage for its network fetches.
 * The load methods dereference static fields that only init assigns, so calling them before init
 * throws NullPointerException. getRequestQueue reports the same precondition with
 * IllegalStateException.
 */
package com.yy.only.base.utils;

import android.content.Context;

import java.io.File;

public final class NetroidManager {
    private static com.duowan.mobile.netroid.toolbox.FileDownloader largeImageQueue;
    private static com.duowan.mobile.netroid.toolbox.ImageLoader networkImageLoader;
    private static com.duowan.mobile.netroid.RequestQueue requestQueue;
    private static com.duowan.mobile.netroid.toolbox.FileDownloader smallImageQueue;

    /**
     * Synchronized with a null check, so repeated or concurrent calls build the objects once.
     */
    public static synchronized void init(Context context) {
        if (requestQueue == null) {
            String str = StoragePaths.getCacheDir();
            File file = new File(str);
            // The disk cache directory is resolved when init runs, so its location follows the
            // storage state at that moment.
            NetroidManager.requestQueue = NetroidManager.createRequestQueue(new com.duowan.mobile.netroid.cache.DiskCache(file));
            NetroidManager.networkImageLoader = new UriImageLoader(requestQueue, new com.duowan.mobile.netroid.cache.BitmapImageCache(), context.getResources(), context.getAssets());
            // Both downloaders enqueue onto the same request queue and differ only in the integer
            // they are built with.
            NetroidManager.smallImageQueue = new com.duowan.mobile.netroid.toolbox.FileDownloader(requestQueue, 2);
            NetroidManager.largeImageQueue = new com.duowan.mobile.netroid.toolbox.FileDownloader(requestQueue, 4);
        }
    }

    private static com.duowan.mobile.netroid.RequestQueue createRequestQueue(com.duowan.mobile.netroid.cache.DiskCache diskCache) {
        String userAgent = "appres";

        // If the user agent lookup throws, the fixed "appres" value is kept.
        try {
            userAgent = AppUtil.getUserAgent(false);
        } catch (Exception e) {
        }

        com.duowan.mobile.netroid.stack.HurlStack hurlStack = new com.duowan.mobile.netroid.stack.HurlStack(userAgent);
        com.duowan.mobile.netroid.toolbox.BasicNetwork network = new com.duowan.mobile.netroid.toolbox.BasicNetwork(hurlStack, "UTF-8");
        com.duowan.mobile.netroid.RequestQueue queue = new com.duowan.mobile.netroid.RequestQueue(network, diskCache);
        // Started before being returned so requests added later are processed.
        queue.start();
        return queue;
    }

    public static com.duowan.mobile.netroid.RequestQueue getRequestQueue() {
        if (NetroidManager.requestQueue != null) {
            return NetroidManager.requestQueue;
        }

        throw new IllegalStateException("Not initialized");
    }

    /**
     * Returns the downloader's controller, which callers keep to discard the download later.
     */
    public static com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController loadSmallImage(String url, String cacheKey, com.duowan.mobile.netroid.Listener<Void> listener) {
        return NetroidManager.smallImageQueue.add(url, cacheKey, listener);
    }

    public static com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController loadLargeImage(String url, String cacheKey, com.duowan.mobile.netroid.Listener<Void> listener) {
        return NetroidManager.largeImageQueue.add(url, cacheKey, listener);
    }
}
