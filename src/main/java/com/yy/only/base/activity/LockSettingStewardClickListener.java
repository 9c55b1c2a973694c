/*
 * Click handler for the steward setting that picks its destination by app language.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.utils.LanguageUtil;

final class LockSettingStewardClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingStewardClickListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Chinese-language apps go to the auto-fix screen, and all others go to
        // CompatibleSettingActivity.
        if (LanguageUtil.isAppChinese()) {
            AutoFixActivity.launch();
        } else {
            LockSettingActivity.openPage(activity, CompatibleSettingActivity.class);
        }
        // The click count event is logged for both branches.
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "stewardSettingClickCount");
    }
}
