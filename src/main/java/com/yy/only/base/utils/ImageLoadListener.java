/*
 * Netroid download listener for one ImageLoader cache key. It decodes the file on success, and on
 * failure shows error views and drops the request.
 */
package com.yy.only.base.utils;

import android.util.Log;
import android.view.View;

import com.duowan.mobile.netroid.NetroidError;

import java.util.Iterator;

final class ImageLoadListener extends com.duowan.mobile.netroid.Listener {
    final ImageLoader loader;
    final String url;

    ImageLoadListener(ImageLoader loader, String url) {
        super();
        this.loader = loader;
        this.url = url;
    }

    @Override
    public final void onSuccess(Object obj) {
       // The url field holds the cache key, so this decodes the file at that request's stored url.
       loader.startDecodeTask(url);
    }

    @Override
    public final void onError(NetroidError error) {
        Log.i("NetworkImageLoader", (new StringBuilder("url: ")).append(url).append(" error: ").append(error.getMessage()).toString());
        error.printStackTrace();
        if (loader.pendingRequests.containsKey(url)) {
            ImageRequest getRequest = loader.pendingRequests.get(url);
            Iterator<ImageViewHolder> ite = getRequest.viewHolders.iterator();
            while (ite.hasNext()) {
                ImageViewHolder holder = ite.next();
                LoadTarget loadtarget = holder.target;
                // Only holders still bound to this key and given an error view are switched over
                // to that error view.
                if(loadtarget != null && url.equals(loadtarget.url) && holder.errorView != null) {
                    if(holder.loadingView != null) {
                        holder.loadingView.setVisibility(View.INVISIBLE);
                    }
                    holder.errorView.setVisibility(View.VISIBLE);
                }
            }
            loader.removeRequest(url);
        }
        loader.removeRequest(url);
    }

    @Override
    public final void onFinish() {
    }
}
