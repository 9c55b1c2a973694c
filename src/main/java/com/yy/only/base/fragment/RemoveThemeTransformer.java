package com.yy.only.base.fragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the removal on the io scheduler and delivers its result on the main thread.
 */
final class RemoveThemeTransformer implements Observable.Transformer<String, String> {
    final ThemeViewPagerFragment fragment;

    RemoveThemeTransformer(ThemeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Observable<String> call(Observable<String> observable) {
        // subscribeOn moves the source to an io thread; observeOn sends every later step,
        // including the result handler, to the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
