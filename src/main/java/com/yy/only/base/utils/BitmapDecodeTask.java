/*
 * Decodes an image file on a background thread for ImageLoader, downsampling when the loader has a
 * requested size. On completion it caches the bitmap, hands it to every bound view and drops the
 * pending request.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

final class BitmapDecodeTask extends AsyncTask {
    final ImageLoader loader;
    final String filePath;
    final String cacheKey;

    BitmapDecodeTask(ImageLoader loader,  String filePath, String cacheKey) {
        super();
        this.loader = loader;
        this.filePath = filePath;
        this.cacheKey = cacheKey;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return decodeBitmap();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            if (loader.memoryCache != null) {
                loader.memoryCache.putBitmap(cacheKey, bitmap);
            }

            loader.deliverBitmap(cacheKey, bitmap);
        }

        // Runs even when decoding returned null, so a failed decode still unbinds the views and
        // removes the request.
        loader.removeRequest(cacheKey);
    }

    private Bitmap decodeBitmap() {
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPreferQualityOverSpeed = true;
        options.inDither = true;

        // Both sizes must be set; the loader's default of -1 skips the bounds pass and decodes at
        // full size.
        if (loader.reqWidth != -1 && loader.reqHeight != -1) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;
            // Uses the smaller shrink ratio, and never less than 1. Example: a 2000x1500 file with
            // a 500x500 request gives min(4, 3) = 3.
            options.inSampleSize = Math.max(Math.min(options.outWidth / loader.reqWidth, options.outHeight / loader.reqHeight), 1);

            try {
                result = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return result;
        } else {
            try {
                result = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
