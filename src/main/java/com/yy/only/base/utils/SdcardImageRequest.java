package com.yy.only.base.utils;

import com.duowan.mobile.netroid.request.ImageRequest;
import com.duowan.mobile.netroid.NetworkResponse;

import java.io.FileInputStream;
import java.io.IOException;

final class SdcardImageRequest extends ImageRequest {
    final UriImageLoader loader;

    SdcardImageRequest(UriImageLoader loader, String url, int maxWidth, int maxHeight) {
        super(url, maxWidth, maxHeight);
        this.loader = loader;
    }

    @Override
    public final NetworkResponse perform() {
        NetworkResponse wrapper;
        try {
            wrapper = new NetworkResponse(UriImageLoader.readStream(new FileInputStream(getUrl())), "UTF-8");
        } catch (IOException e) {
            // Failure yields a one-byte body, as for assets.
            wrapper = new NetworkResponse(new byte[1], "UTF-8");
        }
        return wrapper;
    }
}
