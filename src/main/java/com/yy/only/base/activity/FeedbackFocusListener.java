/*
 * Focus listener on the feedback screen that drives the options panel through the activity's
 * optionsVisible flag, calling showOptions on gained focus and hideOptions when the flag is set.
 */
package com.yy.only.base.activity;

import android.view.View;

final class FeedbackFocusListener implements View.OnFocusChangeListener {
    final FeedbackActivity activity;

    FeedbackFocusListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !this.activity.optionsVisible) {
            this.activity.showOptions();
        }
        if (this.activity.optionsVisible) {
            FeedbackActivity.hideOptions(this.activity);
        }
    }
}
