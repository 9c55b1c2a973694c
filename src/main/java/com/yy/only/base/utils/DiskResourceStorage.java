/*
 * Writes bitmaps through ImageUtil.saveBitmap, resolving relative paths against a root directory,
 * and records each written path with its bitmap. The bitmap is written only when shouldSave is set
 * and the given path is not already recorded.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public final class DiskResourceStorage implements BitmapStorage {

    private HashMap<String, Bitmap> savedBitmaps;
    private String rootPath;
    public DiskResourceStorage(String rootPath) {
        this.rootPath = rootPath;
        savedBitmaps = new HashMap<>();
    }

    @Override
    public final boolean save(String path, Bitmap bitmap, boolean needCompress,
                              boolean shouldSave) {
        // With shouldSave false nothing is written; the call only logs and returns false.
        if (shouldSave) {
            if (savedBitmaps == null || savedBitmaps.containsKey(path)) {
                return false;
            }
            File file = new File(path);

            // A relative path is joined to rootPath with a slash, e.g. root "/data/x" and "a.png"
            // give "/data/x/a.png"; absolute paths are used unchanged.
            if (!file.isAbsolute()) {
                path = rootPath + "/" + path;
            }
            ImageUtil.saveBitmap(bitmap, path, needCompress);
            savedBitmaps.put(path, bitmap);
            return true;
        } else {
            Log.v("DiskResourceStorage", "skip save image");
        }
        return false;
    }
}
