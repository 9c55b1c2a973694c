/*
 * Feedback button of the score dialog: opens FeedbackActivity, records in preferences that
 * feedback was chosen and the time in milliseconds, then dismisses the dialog.
 */
package com.yy.only.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.only.base.activity.FeedbackActivity;
import com.yy.only.base.storage.PreferenceUtils;

final class FeedbackClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    FeedbackClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
        // The flags are written after the start call, so if startActivity throws, neither is
        // recorded and the dialog stays open.
        PreferenceUtils.putBoolean("PREFERENCE_DID_FEEDBACK", true);
        PreferenceUtils.putLong("PREFERENCE_DID_FEEDBACK_TIME", System.currentTimeMillis());
        dialog.dismiss();
    }
}
