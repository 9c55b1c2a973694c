/*
 * Saves the show-notification-number-only switch to preferences on every change. No other state is
 * touched here.
 */
package com.yy.only.base.activity;

import android.widget.CompoundButton;

import com.yy.only.base.storage.PreferenceUtils;

final class NumOnlyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationSettingActivity activity;

    NumOnlyCheckedListener(NotificationSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean("PREFS_KEY_SHOW_NOTIFICATION_NUM_ONLY", isChecked);
    }


}
