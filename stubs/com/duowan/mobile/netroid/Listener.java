// Stand-in for netroid's Listener: request callbacks, all delivered on the main looper.
package com.duowan.mobile.netroid;

public abstract class Listener<T> {
    public void onPreExecute() {
    }

    public void onSuccess(T response) {
    }

    public void onError(NetroidError error) {
    }

    public void onFinish() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
