/*
 * Opens FeedbackActivity when the bound view is tapped. It uses the TaskProgressView's context
 * both to build the intent and to start it.
 */
package com.yy.only.base.accessibility;

import android.content.Intent;
import android.view.View;

import com.yy.only.base.activity.FeedbackActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final TaskProgressView view;

    FeedbackClickListener(TaskProgressView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(view.getContext(), FeedbackActivity.class);
        view.getContext().startActivity(intent);
    }
}
