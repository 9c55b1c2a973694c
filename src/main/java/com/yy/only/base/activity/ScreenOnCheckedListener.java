package com.yy.only.base.activity;

import android.widget.CompoundButton;

import com.yy.only.base.storage.PreferenceUtils;

/**
 * Stores whether the screen turns on when a notification arrives.
 */
final class ScreenOnCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationSettingActivity activity;

    ScreenOnCheckedListener(NotificationSettingActivity activity0) {
        super();
        activity = activity0;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean(
                "PREFS_KEY_TURN_SCREEN_ON_WHEN_NOTIFICATION_PUSHED", isChecked);
    }

}
