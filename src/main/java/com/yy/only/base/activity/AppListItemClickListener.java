/*
 * Receives item clicks from the app list on behalf of AppListActivity, but its onItemClick body is
 * empty, so a row tap routed here has no effect.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.AdapterView;

final class AppListItemClickListener implements AdapterView.OnItemClickListener {
    final AppListActivity activity;

    AppListItemClickListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
