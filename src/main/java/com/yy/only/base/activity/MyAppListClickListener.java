/*
 * Click handler that opens AppListActivity from the main activity, with no other side effect.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.view.View;

final class MyAppListClickListener implements View.OnClickListener {
    final MyActivity activity;

    MyAppListClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, AppListActivity.class));
    }
}
