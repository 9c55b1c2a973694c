/*
 * A GET download of an absolute URL with no body, saved under the caller's cacheKey. The relative
 * URL is the hash of the URL plus its extension, while getUrl returns the URL unchanged.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.http.c.DownloadRequest;
import com.netease.youliao.newsfeeds.http.c.RequestBody;
import com.netease.youliao.newsfeeds.http.core.HttpConfig;
import com.netease.youliao.newsfeeds.http.core.UrlFactory;
import com.netease.youliao.newsfeeds.utils.HashUtil;
import com.netease.youliao.newsfeeds.utils.UrlUtil;

public class UrlRequest extends DownloadRequest {
    private String url;
    private String cacheKey;

    public UrlRequest(HttpConfig config, String url, String cacheKey) {
        super(config);
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    protected byte[] getBodyBytes() {
        // A null body makes getRequestBody return null.
        return null;
    }

    @Override
    public <T> Class<T> getResponseClass() {
        // No response class is given, since the result is a downloaded file rather than a parsed
        // model.
        return null;
    }

    @Override
    public String getFilePath() {
        return cacheKey;
    }

    @Override
    public String getRelativeUrl() {
        // Example: a URL ending in ".jpg" gives the URL's hash followed by that extension.
        return HashUtil.hash(this.url) + UrlUtil.getExtension(this.url);
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    protected RequestBody getRequestBody() {
        byte[] bytes = this.getBodyBytes();
        // A null body gives a null RequestBody, which matches the GET method.
        return bytes == null ? null : RequestBody.createFromBytes(UrlFactory.parse(getBodyType().toString()), bytes);
    }
}
