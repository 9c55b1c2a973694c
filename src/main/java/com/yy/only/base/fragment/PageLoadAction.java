/*
 * Observable source that, on each subscription, asks the fragment to build a request and routes
 * the response through JsonResponseListener back to that subscriber.
 */
package com.yy.only.base.fragment;

final class PageLoadAction implements rx.Observable.OnSubscribe {
    final BaseWallpaperListFragment fragment;
    final int pageSize;

    PageLoadAction(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
        this.pageSize = 24;
    }

    @Override
    public final void call(Object obj) {
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        // Passes 0 and a page size of 24 to createRequest on every subscription, so each new
        // subscriber starts its own request with the same arguments.
        this.fragment.createRequest(0, this.pageSize, new JsonResponseListener(this, subscriber));
    }
}
