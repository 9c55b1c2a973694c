/*
 * Saves whether the screen should turn on when a notification is pushed, writing the preference on
 * every change. No other state is touched here.
 */
package com.yy.only.base.activity;

import android.widget.CompoundButton;

import com.yy.only.base.storage.PreferenceUtils;

final class ScreenOnCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationSettingActivity activity;

    ScreenOnCheckedListener(NotificationSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean(
                "PREFS_KEY_TURN_SCREEN_ON_WHEN_NOTIFICATION_PUSHED", isChecked);
    }

}
