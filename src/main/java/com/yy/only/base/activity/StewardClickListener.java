/*
 * Runs its three steps in order: the steward screen is launched through AutoFixActivity's static
 * launch, the click counter event is recorded with the application context, and only then is the
 * feedback activity finished.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.AutoFixActivity;

/**
 * Opens the steward (auto-fix), records a click event, and closes feedback.
 */
final class StewardClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    StewardClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AutoFixActivity.launch();
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "stewardSettingClickCount");
        this.activity.finish();
    }
}
