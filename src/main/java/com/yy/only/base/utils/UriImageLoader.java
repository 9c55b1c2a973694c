/*
 * Extends Netroid's ImageLoader so image URLs can name local sources. buildRequest picks a request
 * class by scheme prefix and hands the stripped remainder to AssetImageRequest, SdcardImageRequest
 * or DrawableImageRequest. Those classes read the resources and asset manager held here and use
 * the static helpers to produce response bytes.
 */
package com.yy.only.base.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.duowan.mobile.netroid.request.ImageRequest;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.duowan.mobile.netroid.toolbox.ImageLoader.ImageCache;
import com.duowan.mobile.netroid.RequestQueue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class UriImageLoader extends ImageLoader {
    Resources resources;
    AssetManager assetManager;

    public UriImageLoader(RequestQueue queue, ImageCache cache, Resources resources, AssetManager assetManager) {
        super(queue, cache);
        this.resources = resources;
        this.assetManager = assetManager;
    }

    @Override
    public final ImageRequest buildRequest(String url, int maxWidth, int maxHeight) {
        ImageRequest request;
        if (url.startsWith("assets://")) {
            request = new AssetImageRequest(this, url.substring(9), maxWidth, maxHeight);
        } else if (url.startsWith("sdcard://")) {
            request = new SdcardImageRequest(this, url.substring(9), maxWidth, maxHeight);
        } else if (url.startsWith("drawable://")) {
            request = new DrawableImageRequest(this, url.substring(11), maxWidth, maxHeight);
        } else if (url.startsWith("http://")) {
            request = new ImageRequest(url, maxWidth, maxHeight);
        } else {
            return null;
        }
        request.setCacheExpireTime(TimeUnit.MINUTES, 10);
        return request;
    }

    /**
     * Copies the stream in 16 KiB chunks until read returns -1 and returns every byte read.
     */
    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        while (true) {
            int count = in.read(buffer, 0, buffer.length);
            if (count == -1) {
                break;
            }
            out.write(buffer, 0, count);
        }
        out.flush();
        return out.toByteArray();
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
