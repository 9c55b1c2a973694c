/*
 * Runs a fetch callback through the manager's handler when fetchFontList is not ready, skipping a
 * null callback.
 */
package com.yy.only.base.utils;

final class TypefaceCallbackRunnable implements Runnable {
    final TypefaceManager manager;

    final TypefaceFetchCallback callback;

    TypefaceCallbackRunnable(TypefaceManager manager, TypefaceFetchCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
