/*
 * Binds ImageViews to images keyed by a cache key, taking each bitmap from the memory cache, a
 * local file or a network download. pendingRequests maps each key to an ImageRequest listing every
 * view waiting on it, and viewUrls maps each view to its current key. Rebinding a view detaches it
 * from its old request, and a request left with no views has its download discarded and its decode
 * cancelled. Network success leads to startDecodeTask, and BitmapDecodeTask then calls
 * deliverBitmap and removeRequest. The HashMaps are not synchronized; decode results reach them
 * through onPostExecute on the main thread.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.util.TextUtils;

public final class ImageLoader {
    /**
     * When null, deliverBitmap falls back to setImageBitmap.
     */
    private BitmapDisplayer displayer;
    /**
     * Target decode size; -1 in either field disables downsampling in BitmapDecodeTask.
     */
    int reqWidth ;
    int reqHeight ;
    /**
     * One entry per cache key, so every view asking for the same key shares one download or
     * decode.
     */
    HashMap<String, ImageRequest> pendingRequests = new HashMap();
    /**
     * Reverse map used to find and detach a view's previous request.
     */
    private HashMap<ImageView, String> viewUrls = new HashMap();
    /**
     * Null unless assigned from within the package; while null, lookups count as misses and
     * decoded bitmaps are not stored.
     */
    com.duowan.mobile.netroid.toolbox.ImageLoader.ImageCache memoryCache = null;

    public final void setDisplayer(BitmapDisplayer bitmapDisplayer) {
        this.displayer = bitmapDisplayer;
    }

    public final void setImageSize(int width, int height) {
        this.reqWidth = width;
        this.reqHeight = height;
    }

    /**
     * Does nothing for a key that is not pending. The task is stored in loadState so a later
     * rebind can cancel it. THREAD_POOL_EXECUTOR lets several decodes run at once.
     */
    void startDecodeTask(String key) {
        ImageRequest getRequest = pendingRequests.get(key);
        if (getRequest != null) {
            AsyncTask<Void, Void, Bitmap> task = new BitmapDecodeTask(this, getRequest.url, key);
            getRequest.loadState.task = task;
            getRequest.loadState.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public final boolean displayImage(ImageView view, String cacheKey, String url) {
        return displayImageWithCallback(view, null, cacheKey, url, null);
    }

    /**
     * Returns true only when the view is already bound to this key or a network fetch was started.
     * A cache hit or local decode returns false. An empty cacheKey falls back to the url.
     */
    public final boolean displayImageWithCallback(ImageView view, View loadingView, String cacheKey, String url, BitmapCallback cb) {
        boolean flag = false;
        if (view != null && !TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(cacheKey)) {
                cacheKey = url;
            }

            // Same view and same key: nothing is reloaded. Example: calling twice with key "a" for
            // one view starts work only once.
            if (this.viewUrls.containsKey(view) && this.viewUrls.get(view).compareTo(cacheKey) == 0) {
                flag = true;
            } else {
                // Detach the view from the request it was previously bound to
                if (this.viewUrls.containsKey(view)) {
                    String s = this.viewUrls.get(view);
                    ImageRequest req = this.pendingRequests.get(s);
                    if (req != null) {
                        Iterator<ImageViewHolder> iterator = req.viewHolders.iterator();

                        while (iterator.hasNext()) {
                            ImageViewHolder image = iterator.next();
                            if (image.imageView == view) {
                                req.viewHolders.remove(image);
                                break;
                            }
                        }

                        // Once no view waits on the old key, its download and decode are stopped.
                        // cancel(false) does not interrupt, but AsyncTask then skips
                        // onPostExecute.
                        if (req.viewHolders.isEmpty()) {
                            if (req.loadState.request != null) {
                                req.loadState.request.discard();
                            }

                            if (req.loadState.task != null) {
                                req.loadState.task.cancel(false);
                            }

                            this.pendingRequests.remove(s);
                        }
                    }

                    this.viewUrls.remove(view);
                }

                boolean flag1 = true;
                // A hit requires both a cache and a bitmap stored under this key.
                if (this.memoryCache == null || this.memoryCache.getBitmap(cacheKey) == null) {
                    flag1 = false;
                }

                // The url is treated as a local path; if the file exists it is decoded rather than
                // downloaded.
                File file = new File(url);

                ImageRequest req = this.pendingRequests.get(cacheKey);
                if (req == null) {
                    req = new ImageRequest();
                    req.loaded = false;
                    req.url = url;
                    this.pendingRequests.put(cacheKey, req);
                }

                ImageViewHolder viewHolder = new ImageViewHolder();
                LoadTarget target = new LoadTarget();
                target.url = cacheKey;
                target.callback = cb;
                viewHolder.imageView = view;
                viewHolder.target = target;
                viewHolder.loadingView = loadingView;
                viewHolder.errorView = null;
                viewHolder.url = cacheKey;
                req.viewHolders.add(viewHolder);
                this.viewUrls.put(view, cacheKey);
                // The network is used only when there is no local file and no cached bitmap.
                // Example: missing file plus cache miss leads to fetchFromNetwork; an existing
                // file leads to startDecodeTask.
                boolean flag2 = (!file.exists()) && (!flag1);
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                // Marked before dispatch so retryPending will not start a second fetch for this
                // request.
                req.loaded = true;

                if (flag2) {
                    flag = fetchFromNetwork(cacheKey);
                } else if (flag1) {
                    deliverBitmap(cacheKey, this.memoryCache.getBitmap(cacheKey));
                } else {
                    startDecodeTask(cacheKey);
                }
            }
        }
        return flag;
    }

    /**
     * Shows the bitmap in every holder that has a target, hides its loading view and fires its
     * callback. The request stays in the map; callers remove it.
     */
    void deliverBitmap(String cacheKey, Bitmap bitmap) {
        ImageRequest imagerequest = this.pendingRequests.get(cacheKey);
        if (imagerequest != null) {
            LoadTarget target;
            for (Iterator<ImageViewHolder> iterator = imagerequest.viewHolders.iterator(); iterator.hasNext(); ) {
                ImageViewHolder imageViewHolder = iterator.next();
                target = imageViewHolder.target;
                if (target != null) {
                    if (this.displayer != null) {
                        displayer.display(imageViewHolder.imageView, bitmap);
                    } else {
                        imageViewHolder.imageView.setImageBitmap(bitmap);
                    }

                    if (imageViewHolder.loadingView != null) {
                        imageViewHolder.loadingView.setVisibility(View.INVISIBLE);
                    }

                    if (target.callback != null) {
                        target.callback.onBitmapLoaded(bitmap);
                    }
                }
            }
        }
    }

    /**
     * -1 for both sizes means full-size decoding until setImageSize is called.
     */
    public ImageLoader() {
        super();
        this.reqWidth = -1;
        reqHeight = -1;
    }

    /**
     * Unbinds every view of the request so their next displayImage call loads again. An unknown
     * key is a no-op.
     */
    final void removeRequest(String cacheKey) {
        if (this.pendingRequests.containsKey(cacheKey)) {
            ImageRequest getRequest = this.pendingRequests.get(cacheKey);
            Iterator<ImageViewHolder> iterator = getRequest.viewHolders.iterator();
            while (iterator.hasNext()) {
                viewUrls.remove(iterator.next().imageView);
            }

            pendingRequests.remove(cacheKey);
        }
    }

    /**
     * Starts a network fetch for each pending request not yet marked loaded, marking it first so
     * each starts only once. Requests made by displayImageWithCallback are marked before it
     * returns and are skipped.
     */
    public final void retryPending() {
        Iterator<String> iterator = this.pendingRequests.keySet().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }

            String s = iterator.next();
            ImageRequest getRequest = this.pendingRequests.get(s);
            if (!getRequest.loaded) {
                getRequest.loaded = true;
                fetchFromNetwork(s);
            }
        } while (true);
    }

    /**
     * Reuses an existing DownloadController so the key is never enqueued twice. Returns true
     * whenever the key is pending, even if a download was already running.
     */
    private boolean fetchFromNetwork(String cacheKey) {
        boolean flag = false;
        if (this.pendingRequests.containsKey(cacheKey)) {
            ImageRequest getRequest = this.pendingRequests.get(cacheKey);
            if (getRequest.loadState.request == null) {
                getRequest.loadState.request = NetroidManager.loadLargeImage(getRequest.url, cacheKey, new ImageLoadListener(this, cacheKey));
            }

            flag = true;
        }

        return flag;
    }
}
