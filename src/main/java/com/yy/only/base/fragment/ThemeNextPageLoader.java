/*
 * An Observable source that requests the next page of themes, 24 at a time, and hands the
 * subscriber to the response listener.
 */
package com.yy.only.base.fragment;

import rx.Observable;
import rx.Subscriber;

final class ThemeNextPageLoader implements Observable.OnSubscribe
{
    final  BaseThemeListFragment fragment;

    ThemeNextPageLoader(BaseThemeListFragment fragment)
    {
    	this.fragment = fragment;
    }

    @Override
    public final void call(Object subscriberObject)
    {
    	final Subscriber subscriber = (Subscriber) subscriberObject;
    	
    	// The offset is the number of themes already loaded: with 48 in the list, the request
    	// starts at 48.
    	fragment.createRequest(fragment.themeList.size(), 24, new ThemeNextPageResponseListener(this, subscriber));
    }
}
