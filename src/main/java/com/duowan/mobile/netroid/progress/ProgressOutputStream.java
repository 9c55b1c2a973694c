package com.duowan.mobile.netroid.progress;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes writes through to the wrapped stream and reports a running byte count to the listener
 * after each write. The listener may be null, in which case nothing is reported.
 */
public final class ProgressOutputStream extends FilterOutputStream {
    private final ProgressListener listener;
    /**
     * Running total across all writes on this wrapper. It starts at 0 and is never reset.
     */
    private int bytesWritten;

    public ProgressOutputStream(OutputStream out, ProgressListener listener) {
        super(out);
        this.listener = listener;
        this.bytesWritten = 0;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        // Large buffers are written in 5120-byte chunks so progress is reported along the way
        if (length > 5120) {
            // The loop tracks its own position in buffer and adds each chunk to bytesWritten.
            // On a fresh stream with length 12000, it writes 5120, 5120 and then 1760 bytes,
            // reporting 5120, 10240 and 12000 out of 12000.
            int written = 0;
            while (written < length) {
                int bytesToWrite = Math.min(5120, length - written);
                this.out.write(buffer, offset + written, bytesToWrite);
                written += bytesToWrite;
                this.bytesWritten += bytesToWrite;
                if (this.listener != null) {
                    this.listener.onProgress(this.bytesWritten, length);
                }
            }
            return;
        }
        // Writes of 5120 bytes or fewer go through in one call and produce one progress report.
        this.out.write(buffer, offset, length);
        this.bytesWritten += length;
        if (this.listener != null) {
            this.listener.onProgress(this.bytesWritten, length);
        }
    }
}
