package com.netease.youliao.newsfeeds.http.c;

import com.netease.youliao.newsfeeds.http.core.UrlFactory;

/**
 * The array is kept as given, so changes to it by the caller show up in the body.
 */
final class ByteArrayRequestBody extends RequestBody {
    final UrlFactory contentType;
    final byte[] content;
    /**
     * The length is the byte count given at creation and can be less than content.length.
     */
    final int contentLength;

    ByteArrayRequestBody(UrlFactory contentType, byte[] content, int contentLength) {
        this.contentType = contentType;
        this.content = content;
        this.contentLength = contentLength;
    }

    @Override public final UrlFactory getContentType() {
        return contentType;
    }

    @Override
    public final byte[] getContent() {
        return content;
    }

    @Override public final long getContentLength() {
        return contentLength;
    }
}
