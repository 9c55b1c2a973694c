/*
 * Handles the notification-area switch. Turning it on without notification-listener access opens a
 * mask guide to the matching system settings screen and turns the switch back off. The switch's
 * final state is then stored as the show-notification-area preference.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.PermissionUtils;

final class NotificationPermissionListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationSettingActivity activity;

    NotificationPermissionListener(NotificationSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            boolean b = PermissionUtils.isNotificationListenerEnabled(activity);
            if (!b) {
                Intent intent;
                // The notification listener settings action exists from API 18. Older systems are
                // sent to accessibility settings instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                } else {
                    intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                }
                MaskActivity.showMaskGuide(
                        activity,
                        activity.getString(R.string.open_notifycation_permission),
                        AppUtil.getStringWithAppName(activity, R.string.find_out_the_locker_and_check_the_service),
                        intent);
            }
            // The switch stays off until access exists, and needsRefresh marks that the
            // result is still pending.
            buttonView.setChecked(b);
            activity.needsRefresh = !b;
        }
        // When setChecked(false) above changes the state, this listener runs again with isChecked
        // false and stores false. The outer call then stores the same value.
        PreferenceUtils.putBoolean("PREFS_KEY_SHOW_NOTIFICATION_AREA", buttonView.isChecked());
    }

}
