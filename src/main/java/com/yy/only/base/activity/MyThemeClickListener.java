/*
 * Click handler that opens the DIY editor for a new theme through DiyNavigator, using the
 * NEW_THEME_ID marker.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.yy.only.base.utils.DiyNavigator;

final class MyThemeClickListener implements View.OnClickListener {
    final MyActivity activity;

    MyThemeClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DiyNavigator.openDiy(activity, "NEW_THEME_ID", null, false);
    }
}
