/*
 * Orders AppInfo objects by label with the Collator handed in by SortByLabelFunc, so its locale
 * and strength decide ties and order.
 */
package com.yy.only.base.manager;

import java.text.Collator;
import java.util.Comparator;

final class AppInfoLabelComparator implements Comparator {

    final SortByLabelFunc owner;
    final Collator collator;

    AppInfoLabelComparator(SortByLabelFunc base, Collator labelCollator) {
        owner = base;
        collator = labelCollator;
    }

    @Override
    public final int compare(Object app1, Object app2) {
        return collator.compare(((AppInfo) app1).label, ((AppInfo) app2).label);
    }
}
