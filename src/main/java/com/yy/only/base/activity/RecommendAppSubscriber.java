/*
 * Appends each AdItem it receives to the activity's appList. Completion and errors do nothing
 * here, so this class never refreshes the adapter.
 */
package com.yy.only.base.activity;

import com.yy.only.base.manager.AdItem;

import rx.Subscriber;

final class RecommendAppSubscriber extends Subscriber {

    final RecommendAppActivity activity;

    RecommendAppSubscriber(RecommendAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Object object) {
        AdItem adItem = (AdItem) object;
        activity.appList.add(adItem);
    }
}
