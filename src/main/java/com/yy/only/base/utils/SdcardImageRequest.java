package com.yy.only.base.utils;

import com.duowan.mobile.netroid.b.b;
import com.duowan.mobile.netroid.v;

import java.io.FileInputStream;
import java.io.IOException;

final class SdcardImageRequest extends b {
    final UriImageLoader loader;

    SdcardImageRequest(UriImageLoader loader, String url, int maxWidth, int maxHeight) {
        super(url, maxWidth, maxHeight);
        this.loader = loader;
    }

    @Override
    public final v l() {
        v wrapper;
        try {
            wrapper = new v(UriImageLoader.readStream(new FileInputStream(b())), "UTF-8");
        } catch (IOException e) {
            // Failure yields a one-byte body, as for assets.
            wrapper = new v(new byte[1], "UTF-8");
        }
        return wrapper;
    }
}
