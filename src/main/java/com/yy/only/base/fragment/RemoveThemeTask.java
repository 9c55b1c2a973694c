/*
 * Observable source that removes the theme id from the account's synced list, then emits the id
 * once and completes. The removal runs on whichever thread subscribes.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.account.AccountManager;

import rx.Observable;
import rx.Subscriber;

/**
 * Removes the user's own theme from the synced list and emits its id.
 */
final class RemoveThemeTask implements Observable.OnSubscribe<String> {
    final ThemeViewPagerFragment fragment;
    final String themeId;

    RemoveThemeTask(ThemeViewPagerFragment fragment, String themeId) {
        this.fragment = fragment;
        this.themeId = themeId;
    }

    @Override
    public final void call(Subscriber<? super String> subscriber) {
        AccountManager.getInstance().getThemeSync().removeTheme(themeId);
        // The id is emitted only after removeTheme returns.
        subscriber.onNext(themeId);
        subscriber.onCompleted();
    }
}
