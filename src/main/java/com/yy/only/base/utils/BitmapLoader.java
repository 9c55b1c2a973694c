package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches decoded bitmaps by the path as given, before it is resolved against rootDir.
 */
public final class BitmapLoader {

    private String rootDir;
    private boolean enabled = false;
    private Map<String, Bitmap> bitmaps;

    public BitmapLoader(String rootDir) {
        this.rootDir = rootDir;
        bitmaps = new HashMap<>();
    }

    /**
     * Get a bitmap synchronously. It will get the bitmap from cache first. If it
     * does not exist or was recycled, it is decoded from the path, sampled to the
     * requested size when both reqWidth and reqHeight are non-zero.
     *
     * @param path
     *            the path of the bitmap
     * @param reqWidth
     *            the width we expect
     * @param reqHeight
     *            the height we expect
     * @return the bitmap, or null if the path is empty or decoding fails
     */
    public final Bitmap loadBitmap(String path, float reqWidth, float reqHeight) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(path)) {
            bitmap = bitmaps.get(path);

            // A recycled cached bitmap is decoded again and replaces the cache entry.
            if (bitmap == null || bitmap.isRecycled()) {
                File file = new File(path);
                String fullPath = path;
                if (!file.isAbsolute()) {
                    fullPath = rootDir + StoragePaths.separator + path;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With either size at 0, default options are used and the image is decoded at full
                // size. Paths containing "bkg" are sampled to the screen size instead of the
                // requested size.
                if (reqHeight != 0 && reqWidth != 0) {
                    if (path.contains("bkg")) {
                        options = ImageUtil.getSampleOptions(fullPath, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                    } else {
                        options = ImageUtil.getSampleOptions(fullPath, reqWidth, reqHeight);
                    }
                }
                // RGB_565 drops alpha and halves memory compared with ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPreferQualityOverSpeed = true;
                options.inDither = true;
                bitmap = BitmapFactory.decodeFile(fullPath, options);
                if (bitmap != null) {
                    bitmaps.put(path, bitmap);
                }
            }
        }
        return bitmap;
    }
}
