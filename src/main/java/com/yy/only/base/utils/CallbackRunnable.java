/*
 * Runnable that loadMore posts to the manager's handler when a category has nothing left to fetch,
 * so the caller's callback still runs asynchronously; a null callback makes it a no-op.
 */
package com.yy.only.base.utils;

final class CallbackRunnable implements Runnable {
    final StickyManager manager;
    final DoneCallback callback;
    final int index;

    CallbackRunnable(StickyManager manager, DoneCallback callback, int index) {
        this.manager = manager;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onComplete();
        }

    }
}
