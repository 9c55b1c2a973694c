/*
 * AsyncTask that clears only the disk cache through CacheManager in the background, then notifies
 * the listener. doInBackground delegates to clearCache, and its null result reaches onPostExecute
 * on the main thread. That casts it to Void and passes it to onClearDone, which calls
 * onClearFinish if a listener was given.
 */
package com.netease.youliao.newsfeeds.task;

import android.content.Context;
import android.os.AsyncTask;

import com.netease.youliao.newsfeeds.core.CacheManager;
import com.netease.youliao.newsfeeds.listener.NNFClearCacheListener;

public class ClearDiskCacheTask extends AsyncTask {
    private NNFClearCacheListener listener;
    private Context context;

    public ClearDiskCacheTask(Context context, NNFClearCacheListener listener) {
        this.context = context;
        this.listener = listener;
    }

    protected Void clearCache(Void... params) {
        CacheManager.getInstance(this.context).clearDiskCache();
        return null;
    }

    protected void onClearDone(Void result) {
        super.onPostExecute(result);
        if (this.listener != null) {
            this.listener.onClearFinish();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The raw AsyncTask signature hands over an Object[]. Its contents are not needed, so
        // clearCache is called with no arguments.
        return clearCache();
    }

    @Override
    protected void onPostExecute(Object object) {
        onClearDone((Void) object);
    }
}
