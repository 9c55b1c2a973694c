/*
 * Click handler that opens NotificationSettingActivity through LockSettingActivity.openPage, with
 * no other side effect.
 */
package com.yy.only.base.activity;

import android.view.View;

final class LockSettingNotificationClickListener implements View.OnClickListener {
    final LockSettingActivity activity;

    LockSettingNotificationClickListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LockSettingActivity.openPage(activity, NotificationSettingActivity.class);
    }
}
