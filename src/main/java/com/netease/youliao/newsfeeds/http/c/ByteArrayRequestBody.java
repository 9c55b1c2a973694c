package com.netease.youliao.newsfeeds.http.c;

import com.netease.youliao.newsfeeds.http.core.UrlFactory;

/**
 * Holds the array it is given; RequestBody.createFromBytesRange passes a copy of the range.
 */
final class ByteArrayRequestBody extends RequestBody {
    final UrlFactory contentType;
    final byte[] content;
    /**
     * The length is the byte count given at creation, the length of content.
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
