/*
 * Feedback screen button that records a "close_other_lock" analytics event, opens the screen for
 * closing other lock screens, and then closes the feedback activity.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;

final class CloseOtherLockClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    CloseOtherLockClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "close_other_lock");
        Intent intent = new Intent(this.activity, CloseOtherLockScreenEntryActivity.class);
        // The new activity is started before finish, so the feedback screen closes only after the
        // hand-off is requested.
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
