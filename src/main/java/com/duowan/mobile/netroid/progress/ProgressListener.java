/*
 * Receives the progress reports that ProgressOutputStream makes while an entity body is written.
 */
package com.duowan.mobile.netroid.progress;

public interface ProgressListener {
    void onProgress(long bytesWritten, long totalBytes);
}
