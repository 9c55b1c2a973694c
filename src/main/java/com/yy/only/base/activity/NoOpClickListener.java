/*
 * Click listener whose handler does nothing, so clicks reaching its view have no effect.
 */
package com.yy.only.base.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final DiyActivity activity;

    NoOpClickListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
