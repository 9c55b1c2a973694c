// Stand-in for netroid's Request: one call, its headers, body, cache settings and listener.
package com.duowan.mobile.netroid;

import com.duowan.mobile.netroid.progress.ProgressListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class Request<T> {
    private final String url;
    Listener<T> listener;
    private final Map<String, String> headers = new HashMap<String, String>();
    boolean forceUpdate;
    long cacheExpireMillis;
    private volatile boolean canceled;
    private ProgressListener progressListener;

    public Request(String url, Listener<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    /** true: skip the disk cache and fetch from the network. */
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** Responses are kept in the disk cache for this long. */
    public void setCacheExpireTime(TimeUnit unit, int amount) {
        cacheExpireMillis = unit.toMillis(amount);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public String getBodyContentType() {
        return null;
    }

    /** A body makes the request a POST. */
    public byte[] getBody() {
        return null;
    }

    /** true: the body is complete up front and is streamed with its fixed length. */
    public boolean isFixedLength() {
        return false;
    }

    /** Requests answered without the network return their response here. */
    public NetworkResponse perform() throws NetroidError {
        return null;
    }

    protected abstract T parseNetworkResponse(NetworkResponse response) throws Exception;
}
