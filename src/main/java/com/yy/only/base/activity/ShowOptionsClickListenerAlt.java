/*
 * Click listener that opens the feedback activity's options panel by calling showOptions.
 */
package com.yy.only.base.activity;

import android.view.View;

final class ShowOptionsClickListenerAlt implements View.OnClickListener {
    final FeedbackActivity activity;

    ShowOptionsClickListenerAlt(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showOptions();
    }
}
