// Stand-in for netroid's ImageLoader: memory cache first, else a request the subclass builds.
package com.duowan.mobile.netroid.toolbox;

import android.graphics.Bitmap;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.ImageRequest;

public abstract class ImageLoader {
    private final RequestQueue queue;
    private final ImageCache cache;

    public ImageLoader(RequestQueue queue, ImageCache cache) {
        this.queue = queue;
        this.cache = cache;
    }

    /** The request loading url, or null when it cannot be loaded. */
    public abstract ImageRequest buildRequest(String url, int maxWidth, int maxHeight);

    public ImageContainer get(String url, final ImageListener listener, int maxWidth, int maxHeight) {
        final String key = maxWidth + "x" + maxHeight + url;
        final ImageContainer container = new ImageContainer(url, cache.getBitmap(key));
        if (container.bitmap != null) {
            listener.onSuccess(container, true);
            return container;
        }
        container.request = buildRequest(url, maxWidth, maxHeight);
        if (container.request == null) {
            listener.onError(new NetroidError("unsupported url: " + url));
            return container;
        }
        container.request.setListener(new Listener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                cache.putBitmap(key, bitmap);
                container.bitmap = bitmap;
                listener.onSuccess(container, false);
            }

            @Override
            public void onError(NetroidError error) {
                listener.onError(error);
            }
        });
        queue.add(container.request);
        return container;
    }

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener {
        void onSuccess(ImageContainer response, boolean isImmediate);

        void onError(NetroidError error);
    }

    public static class ImageContainer {
        private final String url;
        Bitmap bitmap;
        ImageRequest request;

        ImageContainer(String url, Bitmap bitmap) {
            this.url = url;
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return url;
        }

        public void cancelRequest() {
            if (request != null) request.cancel();
        }
    }
}
