/*
 * Wraps a byte array as an HTTP entity whose writeTo sends the bytes through a
 * ProgressOutputStream, so the listener hears progress while the body is written.
 */
package com.duowan.mobile.netroid.progress;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ByteArrayEntity;

public final class ProgressEntity extends ByteArrayEntity {
    private ProgressListener listener;

    public ProgressEntity(byte[] data, ProgressListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public final void writeTo(OutputStream outstream) throws IOException {
        super.writeTo(new ProgressOutputStream(outstream, this.listener));
    }
}
