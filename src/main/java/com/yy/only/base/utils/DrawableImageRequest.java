/*
 * Serves an Android drawable resource as image bytes: the text after the scheme prefix is parsed
 * as a resource id, decoded to a Bitmap and re-encoded as PNG for the response body.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.duowan.mobile.netroid.request.ImageRequest;
import com.duowan.mobile.netroid.NetworkResponse;

final class DrawableImageRequest extends ImageRequest {
    final UriImageLoader loader;

    DrawableImageRequest(UriImageLoader loader, String url, int maxWidth, int maxHeight) {
        super(url, maxWidth, maxHeight);
        this.loader = loader;
    }

    @Override
    public final NetworkResponse perform() {
        NetworkResponse wrapper;
        try {
            int drawableId = Integer.parseInt(getUrl());
            Bitmap bitmap = BitmapFactory.decodeResource(this.loader.resources, drawableId);
            wrapper = new NetworkResponse(UriImageLoader.toPngBytes(bitmap), "UTF-8");
        } catch (Exception e) {
            wrapper = new NetworkResponse(new byte[1], "UTF-8");
        }
        return wrapper;
    }
}
