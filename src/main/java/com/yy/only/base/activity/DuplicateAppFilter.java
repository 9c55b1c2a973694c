/*
 * Rx filter predicate that rejects an AdItem when any item already in the activity's appList has
 * the same name or the same icon URL.
 */
package com.yy.only.base.activity;

import com.yy.only.base.manager.AdItem;

import java.util.Iterator;

final class DuplicateAppFilter implements rx.functions.Func1 {

    final RecommendAppActivity activity;

    DuplicateAppFilter(RecommendAppActivity activity) {
        super();
        this.activity = activity;
    }

    // Passes only items whose name and icon both differ from every item already in the list
    @Override
    public final Object call(Object obj) {
        AdItem tmpItem = (AdItem) obj;
        boolean b = false;
        Iterator<AdItem> iterator = activity.appList.iterator();

        while (true) {
            AdItem item;
            do {
                if (!iterator.hasNext()) {
                    return Boolean.valueOf(!b);
                }

                item = iterator.next();
            } while (!item.getName().equals(tmpItem.getName()) && !item.getIconUrl().equals(tmpItem.getIconUrl()));

            b = true;

        }
    }


}
