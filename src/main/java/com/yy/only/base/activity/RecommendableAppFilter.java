/*
 * Rx predicate that keeps an AdItem only if it is valid and appList holds fewer than six items at
 * the moment it is tested.
 */
package com.yy.only.base.activity;

import com.yy.only.base.manager.AdItem;

final class RecommendableAppFilter implements rx.functions.Func1 {

    final RecommendAppActivity activity;

    RecommendableAppFilter(RecommendAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object call(Object obj) {
        AdItem item = (AdItem) obj;
        return item.isValid() && activity.appList.size() < 6;
    }

}
