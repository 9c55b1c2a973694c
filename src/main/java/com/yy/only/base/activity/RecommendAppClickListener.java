/*
 * Passes a grid tap to the tapped AdItem's own click handling with the cell view, then closes the
 * recommendation screen. The position maps straight into appList, which is the adapter's order.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.AdapterView;

final class RecommendAppClickListener implements AdapterView.OnItemClickListener {

    final RecommendAppActivity activity;

    RecommendAppClickListener(RecommendAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.appList.get(position).handleClick(view);
        activity.finish();
    }

}
