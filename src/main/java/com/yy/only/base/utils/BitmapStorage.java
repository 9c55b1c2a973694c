/*
 * Write target that BitmapSaveQueue.flushAll calls once per queued bitmap.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;

public interface BitmapStorage {
    boolean save(String path, Bitmap bitmap, boolean needCompress, boolean shouldSave);
}
