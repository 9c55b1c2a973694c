/*
 * Observable source that, on subscription, asks the fragment to create a request with 0 and the
 * stored page value, emitting through a ThemeListResponseListener.
 */
package com.yy.only.base.fragment;

final class ThemeListPageLoader implements rx.Observable.OnSubscribe {

    final BaseThemeListFragment fragment;
    final int page;

    ThemeListPageLoader(BaseThemeListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void call(Object subscriber) {
        fragment.createRequest(0, page, new ThemeListResponseListener(this, (rx.Subscriber) subscriber));
    }
}
