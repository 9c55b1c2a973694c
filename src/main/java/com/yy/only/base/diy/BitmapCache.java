/*
 * Single process-wide LRU cache of bitmaps under arbitrary keys, limited to 16 MiB in total, with
 * each entry weighed by its bitmap's byte count.
 */
package com.yy.only.base.diy;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache<Object, Bitmap> {
    private BitmapCache()
    {
        super(16 * 1024 * 1024);
    }

    private static BitmapCache instance = new BitmapCache();

    @Override
    protected final int sizeOf(Object key, Bitmap value) {
        return value.getByteCount();
    }

    public static BitmapCache getInstance() {
        return instance;
    }
}
