/*
 * Base for outgoing bodies, with factories that encode a string or copy a byte range into a
 * ByteArrayRequestBody. Every factory path ends in createFromBytesRange, which checks the bounds
 * before copying.
 */
package com.netease.youliao.newsfeeds.http.c;

import com.netease.youliao.newsfeeds.http.core.UrlFactory;

import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class RequestBody {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns the Content-Type header for this body.
     */
    public abstract UrlFactory getContentType();

    /**
     * Returns the number of bytes of the content, or -1 if that count is unknown.
     */
    public long getContentLength() {
        return -1;
    }

    public abstract byte[] getContent();

    public static RequestBody create(UrlFactory contentType, String content) {
        Charset charset = UTF_8;
        // If a content type has no charset, the string is encoded in UTF-8 and "; charset=utf-8"
        // is added to the type, so the header matches the bytes. A null type also encodes as UTF-8
        // but stays null.
        if (contentType != null) {
            charset = contentType.getCharset();
            if (charset == null) {
                charset = UTF_8;
                contentType = UrlFactory.parse(contentType + "; charset=utf-8");
            }
        }

        // content must be non-null, or getBytes throws.
        final byte[] bytes = content.getBytes(charset);

        return createFromBytes(contentType, bytes);
    }

    public static RequestBody createFromBytes(UrlFactory contentType, byte[] content) {
        return createFromBytesRange(contentType, content, 0, content.length);
    }

    public static RequestBody createFromBytesRange(final UrlFactory contentType, final byte[] content,
                                                   final int offset, final int byteCount) {
        if (content == null) throw new NullPointerException("content == null");
        checkOffsetAndCount(content.length, offset, byteCount);

        // The requested range is copied, so the body starts at offset and covers byteCount bytes.
        return new ByteArrayRequestBody(contentType,
                Arrays.copyOfRange(content, offset, offset + byteCount), byteCount);
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // ORing offset and count gives a negative result if either one is negative, so one test
        // covers both. Comparing arrayLength - offset with count avoids the overflow that offset +
        // count could cause. Example: length 10, offset 8, count 3 fails because 2 < 3.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

}
