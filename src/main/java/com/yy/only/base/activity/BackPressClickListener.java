/*
 * Click handler that routes a view click to the DIY activity's onBackPressed, so the button
 * behaves like the system back key.
 */
package com.yy.only.base.activity;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
    final DiyActivity activity;

    BackPressClickListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
