/*
 * Process-wide singleton, created when the class loads, that maps path strings to bitmaps in a
 * plain HashMap with no size limit or locking. Entries stay until they are removed or cleared, and
 * a second put for the same path replaces the first.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class BitmapCache {

    private static BitmapCache instance = new BitmapCache();

    public static BitmapCache getInstance() {
        return instance;
    }

    private HashMap<String, Bitmap> bitmaps;

    private BitmapCache() {
        bitmaps = new HashMap<>();
    }

    public final void putBitmap(String path, Bitmap bitmap) {
        bitmaps.put(path, bitmap);
    }

    public final Bitmap getBitmap(String path) {
        return bitmaps.get(path);
    }

    public final void removeBitmap(String path) {
        bitmaps.remove(path);
    }

    public final void clearBitmaps() {
        bitmaps.clear();
    }
}
