/*
 * Click handler that puts the DIY editor into free edit mode by passing its stored activity to the
 * static DiyActivity.switchToFreeEditMode.
 */
package com.yy.only.base.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final DiyActivity activity;

    ActionClickListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DiyActivity.switchToFreeEditMode(this.activity);
    }
}
