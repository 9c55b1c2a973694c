/*
 * Carries one request outcome to an HttpRequestTask on whichever thread runs it. The outcome is
 * either a success with its ResponseData or a failure with its Exception. The factory method used
 * sets the success flag, and that flag alone picks the callback.
 */
package com.netease.youliao.newsfeeds.http.b;

import com.netease.youliao.newsfeeds.http.c.HttpRequest;
import com.netease.youliao.newsfeeds.http.c.HttpRequestTask;
import com.netease.youliao.newsfeeds.http.c.ResponseData;

class DeliveryRunnable implements Runnable {

    private final HttpRequest request;
    private final ResponseData response;
    private final Exception error;
    /**
     * The flag is true for the response constructor and false for the error one. Because of this,
     * even a null response is passed to onSuccess.
     */
    private final boolean success;
    private final HttpRequestTask listener;


    public static DeliveryRunnable create(HttpRequestTask listener, HttpRequest request, ResponseData response) {
        return new DeliveryRunnable(listener, request, response);
    }

    public static DeliveryRunnable createError(HttpRequestTask listener, HttpRequest request, Exception error) {
        return new DeliveryRunnable(listener, request, error);
    }

    private DeliveryRunnable(HttpRequestTask listener, HttpRequest request, ResponseData response) {
        this.request = request;
        this.error = null;
        this.success = true;
        this.response = response;
        this.listener = listener;
    }

    public DeliveryRunnable(HttpRequestTask listener, HttpRequest request, Exception error) {
        this.request = request;
        this.error = error;
        this.success = false;
        this.response = null;
        this.listener = listener;
    }

    @Override
    public void run() {
        // listener is called without a null check, so it must be non-null when the runnable runs.
        if (success) {
            listener.onSuccess(request, response);
        } else {
            listener.onFailure(request, error);
        }
    }

}
