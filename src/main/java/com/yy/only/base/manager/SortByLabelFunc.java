/*
 * Final map step of scanAppInfos that sorts the collected list in place by label and returns the
 * same list.
 */
package com.yy.only.base.manager;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

final class SortByLabelFunc implements rx.functions.Func1 {

    final AppScanner appScanner;

    SortByLabelFunc(AppScanner base) {
        appScanner = base;
    }

    @Override
    public final Object call(Object param) {
        List arrayList = (List) param;
        Collator instance = Collator.getInstance();
        // Strength 0 is Collator.PRIMARY, so labels that differ only in case or accents compare as
        // equal.
        instance.setStrength(0);
        Collections.sort(arrayList, new AppInfoLabelComparator(this, instance));
        return arrayList;
    }
}
