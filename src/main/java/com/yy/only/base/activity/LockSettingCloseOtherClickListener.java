/*
 * Click handler that logs the close_other_lock analytics event through MobclickAgent. It then
 * opens CloseOtherLockScreenEntryActivity through the settings activity's openPage helper.
 */
package com.yy.only.base.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;

final class LockSettingCloseOtherClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingCloseOtherClickListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "close_other_lock");
        LockSettingActivity.openPage(activity, CloseOtherLockScreenEntryActivity.class);
    }
}
