/*
 * Loads image bytes from the app's bundled assets instead of the network. The path left after the
 * scheme prefix is opened through the loader's AssetManager and read whole into the response body.
 * If opening or reading fails, the body is a single byte instead.
 */
package com.yy.only.base.utils;

import com.duowan.mobile.netroid.request.ImageRequest;
import com.duowan.mobile.netroid.NetworkResponse;

import java.io.IOException;
import java.io.InputStream;

final class AssetImageRequest extends ImageRequest {
    final UriImageLoader loader;

    AssetImageRequest(UriImageLoader loader, String url, int maxWidth, int maxHeight) {
        super(url, maxWidth, maxHeight);
        this.loader = loader;
    }

    @Override
    public final NetworkResponse perform() {
        NetworkResponse wrapper;
        try {
            InputStream in = this.loader.assetManager.open(getUrl());
            wrapper = new NetworkResponse(UriImageLoader.readStream(in), "UTF-8");
        } catch (IOException e) {
            // placeholder body when the asset cannot be read
            wrapper = new NetworkResponse(new byte[1], "UTF-8");
        }
        return wrapper;
    }
}
