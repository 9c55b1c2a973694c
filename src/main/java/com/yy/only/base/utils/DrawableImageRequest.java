package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.duowan.mobile.netroid.b.b;
import com.duowan.mobile.netroid.v;

final class DrawableImageRequest extends b {
    final UriImageLoader loader;

    DrawableImageRequest(UriImageLoader loader, String url, int maxWidth, int maxHeight) {
        super(url, maxWidth, maxHeight);
        this.loader = loader;
    }

    @Override
    public final v l() {
        v wrapper;
        try {
            int drawableId = Integer.parseInt(b());
            Bitmap bitmap = BitmapFactory.decodeResource(this.loader.resources, drawableId);
            wrapper = new v(UriImageLoader.toPngBytes(bitmap), "UTF-8");
        } catch (Exception e) {
            wrapper = new v(new byte[1], "UTF-8");
        }
        return wrapper;
    }
}
