/*
 * Describes one HTTP call. Subclasses supply the method, relative path, body type and body, while
 * query parameters and headers are kept in two maps. buildRequest turns these into a Request: the
 * URL is resolved against the config's base URL, and for GET the parameters are appended as a
 * UTF-8 query. execute sends a fresh call synchronously. enqueue and enqueueCallback create one
 * Call lazily, keep it, and refuse to queue while that Call is neither executed nor cancelled.
 */
package com.netease.youliao.newsfeeds.http.c;

import android.text.TextUtils;

import com.netease.youliao.newsfeeds.http.core.Call;
import com.netease.youliao.newsfeeds.http.core.Callback;
import com.netease.youliao.newsfeeds.http.core.Headers;
import com.netease.youliao.newsfeeds.http.core.HttpConfig;
import com.netease.youliao.newsfeeds.http.core.HttpResponse;
import com.netease.youliao.newsfeeds.http.core.Request;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class HttpRequest {

    protected HttpConfig client;
    private Call call;

    /**
     * Values become strings through toString when the query is built. A null value therefore
     * throws NullPointerException in stringifyParams.
     */
    protected HashMap<String, Object> params;
    protected HashMap<String, String> headers;


    public HttpRequest(HttpConfig client) {
        this.client = client;

        params = new HashMap<>();
        headers = new HashMap<>();
    }

    public abstract String getRelativeUrl();

    public abstract String getMethod();

    public final InputStream getBodyStream() {
        return null;
    }

    protected abstract ContentType2 getBodyType();

    public String getUrl() {
        try {
            String baseUrl = client.baseUrl();

            // Only GET puts the parameters into the URL. For other methods they are left out of it
            // here.
            if ("GET".equals(getMethod())) {
                String query = getQueryString();
                if (!TextUtils.isEmpty(query)) {
                    return String.format("%s?%s", new URL(new URL(baseUrl), getRelativeUrl()).toString(), query);
                } else {
                    return new URL(new URL(baseUrl), getRelativeUrl()).toString();
                }
            } else {
                return new URL(new URL(baseUrl), getRelativeUrl()).toString();
            }

        } catch (MalformedURLException e) {
            // The checked MalformedURLException is rethrown as an unchecked exception that names
            // the relative URL.
            throw new RuntimeException("The given string " + getRelativeUrl().toString()
                    + " could not be parsed as a URL or an invalid protocol has been found.");
        }
    }

    protected String encodeParams(Map<String, String> params, String charset) {
        try {
            if (params != null && params.size() > 0) {
                StringBuilder encodedParams = new StringBuilder();
                int index = 0;
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    // Entries with an empty key or value are dropped. index counts the kept
                    // entries, so "&" goes only between kept pairs; for example, {a=1, b=""} gives
                    // "a=1".
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {

                        if (index > 0) {
                            encodedParams.append('&');
                        }

                        encodedParams.append(URLEncoder.encode(entry.getKey(), charset));
                        encodedParams.append('=');
                        encodedParams.append(URLEncoder.encode(entry.getValue(), charset));

                        index++;
                    }
                }
                return encodedParams.toString();
            } else {
                // A null or empty map gives null. A map whose entries are all dropped gives an
                // empty string.
                return null;
            }
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + charset, uee);
        }
    }

    public String getQueryString() {
        if (params != null && params.size() > 0) {
            return encodeParams(stringifyParams(params), "utf-8");
        }
        return null;
    }

    protected final Headers getHeaders() {

        // With no headers this returns null rather than an empty Headers.
        if (headers != null && headers.size() > 0) {
            Headers.Builder headersBuilder = new Headers.Builder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
            return headersBuilder.build();
        } else {
            return null;
        }
    }

    protected HashMap<String, String> stringifyParams(HashMap<String, Object> params) {
        HashMap<String, String> stringifyParams = new HashMap<>();
        if (params != null && params.size() > 0) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                Object object = params.get(key);
                stringifyParams.put(key, object.toString());
            }
        }

        return stringifyParams;
    }

    abstract RequestBody getRequestBody();

    /**
     * A new Request and Call are built on each call, and the stored call is left untouched, so
     * cancel has no effect here.
     */
    public HttpResponse execute() throws Exception {
        return client.newCall(buildRequest()).execute();
    }

    protected Request buildRequest(){
        Request.Builder requestBuilder = new Request.Builder()
                .headers(getHeaders())
                .url(getUrl());

        RequestBody requestBody = getRequestBody();
        if (requestBody != null) {
            // Both branches pass the method and the body. The null body is cast so the call
            // resolves to the RequestBody overload.
            requestBuilder.method(getMethod(), requestBody);
        } else {
            requestBuilder.method(getMethod(), (RequestBody) null);
        }
        return requestBuilder.build();
    }

    public int getRetryCount() {
        return client.retryCount();
    }

    public void cancel(){
        // Does nothing when no call exists yet, or when it has already executed or been cancelled.
        if(call == null || call.isExecuted() || call.isCanceled()){
            return;
        }

        call.cancel();
    }

    public void enqueue(HttpCallback callback) {
        // Throws only when a stored call exists that is neither executed nor cancelled.
        if(call == null || call.isExecuted() || call.isCanceled()){
        }else{
            throw new IllegalArgumentException("request is in request queue");
        }

        // The call field is set once and never cleared. After that call executes or is cancelled,
        // the check below returns, so this HttpRequest cannot be queued again.
        if(call == null){
            call = client.newCall(buildRequest());
        }
        if(call.isExecuted() || call.isCanceled()){
            return;
        }

        // The adapter reports outcomes with this HttpRequest in place of the Call.
        call.enqueue(new ResponseCallbackAdapter(this,callback));
    }

    /**
     * Follows the same rules as enqueue but takes a core Callback as it is, without an adapter.
     */
    void enqueueCallback(Callback callback) {
        if(call == null || call.isExecuted() || call.isCanceled()){

        }else{
            throw new IllegalArgumentException("request is in request queue");
        }

        if(call == null){
            call = client.newCall(buildRequest());
        }

        if(call.isExecuted() || call.isCanceled()){
        }else{
            call.enqueue(callback);
        }
    }



}
