package com.yy.only.base.utils;

import com.duowan.mobile.netroid.b.b;
import com.duowan.mobile.netroid.v;

import java.io.IOException;
import java.io.InputStream;

final class AssetImageRequest extends b {
    final UriImageLoader loader;

    AssetImageRequest(UriImageLoader loader, String url, int maxWidth, int maxHeight) {
        super(url, maxWidth, maxHeight);
        this.loader = loader;
    }

    @Override
    public final v l() {
        v wrapper;
        try {
            InputStream in = this.loader.assetManager.open(b());
            wrapper = new v(UriImageLoader.readStream(in), "UTF-8");
        } catch (IOException e) {
            // placeholder body when the asset cannot be read
            wrapper = new v(new byte[1], "UTF-8");
        }
        return wrapper;
    }
}
